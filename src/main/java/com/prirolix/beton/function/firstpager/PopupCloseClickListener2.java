package com.prirolix.beton.function.firstpager;

import android.view.View;
import android.view.View.OnClickListener;

class PopupCloseClickListener2 implements OnClickListener {
	
	PopupCloseClickListener2(SpeedWarmIndex dt) {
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
