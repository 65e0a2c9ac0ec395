/*
 * Dismisses SpeedWarmIndex's time dialog popup without applying the selection, unlike
 * PopupResetClickListener; nothing happens if the popup is missing or hidden.
 */
package com.prirolix.beton.function.firstpager;

import android.view.View;
import android.view.View.OnClickListener;

class SpeedWarmPopupCloseListener implements OnClickListener {
	
	SpeedWarmPopupCloseListener(SpeedWarmIndex dt) {
		this.dt = dt;
	}
	
	@Override
	public void onClick(View v) {
		if (dt.timeDialogPopup != null && dt.timeDialogPopup.isShowing()) {
			dt. timeDialogPopup.dismiss();
		}
	}
	
	private SpeedWarmIndex dt;
}
