/*
 * Caches one dispatch row's four text views, so DispatchDetailAdapter refills recycled rows
 * without looking them up again.
 */
package com.prirolix.beton.function.dispatch;

import android.widget.TextView;

class DispatchDetailViewHolder {

	DispatchDetailViewHolder(DispatchDetailAdapter adapter) {
		this.adapter = adapter;
	}

	TextView nameView;
	TextView numberView;
	TextView timeView;
	TextView capacityView;

	final DispatchDetailAdapter adapter;
}
