/*
 * Confirms the time popup by calling onTimePicked before dismissing it, and does so only while the
 * popup exists and is showing.
 */
package com.prirolix.beton.function.firstpager;

import android.view.View;

class OilLevelPopupCloseListener implements View.OnClickListener {

	final OillevelIndex oilLevelIndex;

	OilLevelPopupCloseListener(OillevelIndex oilLevelIndex) {
		this.oilLevelIndex = oilLevelIndex;
	}

	@Override
	public void onClick(View v) {
		if (oilLevelIndex.popupWindow != null
				&& oilLevelIndex.popupWindow.isShowing()) {
			oilLevelIndex.onTimePicked();
			oilLevelIndex.popupWindow.dismiss();
		}
	}
}
