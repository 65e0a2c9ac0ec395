/*
 * Closes the time popup only when it exists and is showing, and unlike the close listener it does
 * not call onDateSelected.
 */
package com.prirolix.beton.function.firstpager;

import android.view.View;

class IllegalDischargePopupDismissListener implements View.OnClickListener {

	final IllegalDischargeWarnIndex illegalDischargeWarnIndex;

	IllegalDischargePopupDismissListener(IllegalDischargeWarnIndex illegalDischargeWarnIndex) {
		this.illegalDischargeWarnIndex = illegalDischargeWarnIndex;
	}
	@Override
	public void onClick(View v) {
		if (illegalDischargeWarnIndex.timePopup != null
				&& illegalDischargeWarnIndex.timePopup.isShowing()) {
			illegalDischargeWarnIndex.timePopup.dismiss();
		}
	}

}
