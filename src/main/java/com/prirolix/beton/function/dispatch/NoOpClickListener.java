/*
 * A click listener whose onClick does nothing; attaching it still makes the view clickable and
 * absorbs taps.
 */
package com.prirolix.beton.function.dispatch;

import android.view.View;

class NoOpClickListener implements View.OnClickListener {
	NoOpClickListener(DisplayListAdapter adapter) {
		this.adapter = adapter;
	}

	public void onClick(View v) {
	}

	final DisplayListAdapter adapter;
}
