package com.prirolix.beton.function.firstpager;

import android.view.View;

class OffsetWarmPopupCloseListener implements View.OnClickListener {

	final OffsetWarmIndex offsetWarmIndex;

	OffsetWarmPopupCloseListener(OffsetWarmIndex offsetWarmIndex) {
		this.offsetWarmIndex = offsetWarmIndex;
	}
	
	@Override
	public void onClick(View v) {
		if (offsetWarmIndex.popupWindow != null
				&& offsetWarmIndex.popupWindow.isShowing()) {
			offsetWarmIndex.onDateSelected();
			offsetWarmIndex.popupWindow.dismiss();
		}
	}
}
