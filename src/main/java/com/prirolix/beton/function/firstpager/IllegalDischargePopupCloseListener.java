/*
 * Confirms the time popup. When it exists and is showing, onDateSelected runs first and the popup
 * is dismissed after; otherwise the click does nothing.
 */
package com.prirolix.beton.function.firstpager;

import android.view.View;

class IllegalDischargePopupCloseListener implements View.OnClickListener {

	final IllegalDischargeWarnIndex illegalDischargeWarnIndex;

	IllegalDischargePopupCloseListener(
			IllegalDischargeWarnIndex illegalDischargeWarnIndex) {
		this.illegalDischargeWarnIndex = illegalDischargeWarnIndex;
	}

	@Override
	public void onClick(View v) {
		if (illegalDischargeWarnIndex.timePopup != null
				&& illegalDischargeWarnIndex.timePopup.isShowing()) {
			illegalDischargeWarnIndex.onDateSelected();
			illegalDischargeWarnIndex.timePopup.dismiss();
		}
	}
}
