/*
 * Caches a display row's address text and state icon so DisplayListAdapter reuses them on recycled
 * rows.
 */
package com.prirolix.beton.function.dispatch;

import android.widget.ImageView;
import android.widget.TextView;

class DisplayViewHolder {

	DisplayViewHolder(DisplayListAdapter adapter) {
		this.adapter = adapter;
	}

	TextView addressView;
	ImageView stateIcon;

	final DisplayListAdapter adapter;
}
