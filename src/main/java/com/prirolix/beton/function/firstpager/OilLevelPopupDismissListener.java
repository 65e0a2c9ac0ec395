/*
 * Dismisses the time popup without calling onTimePicked, and only if the popup exists and is
 * showing.
 */
package com.prirolix.beton.function.firstpager;

import android.view.View;

class OilLevelPopupDismissListener implements View.OnClickListener {

	final OillevelIndex oilLevelIndex;

	OilLevelPopupDismissListener(OillevelIndex oilLevelIndex) {
		this.oilLevelIndex = oilLevelIndex;
	}

	@Override
	public void onClick(View v) {
		if (oilLevelIndex.popupWindow != null
				&& oilLevelIndex.popupWindow.isShowing()) {
			oilLevelIndex.popupWindow.dismiss();
		}
	}

}
