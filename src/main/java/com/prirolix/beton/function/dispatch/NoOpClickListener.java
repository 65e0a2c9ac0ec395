package com.prirolix.beton.function.dispatch;

import android.view.View;

class NoOpClickListener implements View.OnClickListener {
	NoOpClickListener(DisplayListAdapter adapter1) {
		this.adapter = adapter1;
	}

	public void onClick(View v) {
	}

	final DisplayListAdapter adapter;
}
