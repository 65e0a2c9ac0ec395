/*
 * Closes the time popup without calling confirmTime, and only if the popup exists and is showing.
 */
package com.prirolix.beton.function.firstpager;

import android.view.View;

class OffsetWarmPopupDismissListener implements View.OnClickListener {

	final OffsetWarmIndex offsetWarmIndex;

	OffsetWarmPopupDismissListener(OffsetWarmIndex offsetWarmIndex) {
		this.offsetWarmIndex = offsetWarmIndex;
	}
	
	@Override
	public void onClick(View v) {
		if (offsetWarmIndex.popupView != null
				&& offsetWarmIndex.popupView.isShowing()) {
			offsetWarmIndex.popupView.dismiss();
		}
	}
}
