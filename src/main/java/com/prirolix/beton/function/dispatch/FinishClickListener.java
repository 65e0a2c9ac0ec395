/*
 * Closes the given DispatchCarActivity by calling its finish method whenever the attached view is
 * clicked.
 */
package com.prirolix.beton.function.dispatch;

import android.view.View;

class FinishClickListener implements View.OnClickListener {

	FinishClickListener(DispatchCarActivity activity) {
		this.activity = activity;
	}

	public void onClick(View v) {
		activity.finish();
	}

	final DispatchCarActivity activity;
}
