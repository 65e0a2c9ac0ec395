/*
 * Confirms the time popup. When it exists and is showing, confirmTime runs first and the popup is
 * dismissed after; otherwise the click does nothing.
 */
package com.prirolix.beton.function.firstpager;

import android.view.View;

class OffsetWarmPopupCloseListener implements View.OnClickListener {

	final OffsetWarmIndex offsetWarmIndex;

	OffsetWarmPopupCloseListener(OffsetWarmIndex offsetWarmIndex) {
		this.offsetWarmIndex = offsetWarmIndex;
	}
	
	@Override
	public void onClick(View v) {
		if (offsetWarmIndex.popupView != null
				&& offsetWarmIndex.popupView.isShowing()) {
			offsetWarmIndex.confirmTime();
			offsetWarmIndex.popupView.dismiss();
		}
	}
}
