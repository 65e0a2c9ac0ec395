/*
 * Calls applyTimeSelection and then dismisses SpeedWarmIndex's time dialog popup, and does nothing
 * unless that popup exists and is showing.
 */
package com.prirolix.beton.function.firstpager;

import android.view.View;
import android.view.View.OnClickListener;

class PopupResetClickListener implements OnClickListener {
	// 参数是外部类SpeedWarmIndex的实例
	PopupResetClickListener(SpeedWarmIndex dt) {
		this.dt = dt;
	}
	@Override
	public void onClick(View v) {
		if (dt.timeDialogPopup != null && dt.timeDialogPopup.isShowing()) {
			dt.applyTimeSelection();
			dt. timeDialogPopup.dismiss();
		}
	}
	private SpeedWarmIndex dt;
}
