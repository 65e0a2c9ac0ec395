/*
 * Applies the time choice through onTimeSelected and then dismisses DeliveryGoodsRecordIndex's
 * popup window, but only while that popup is showing.
 */
package com.prirolix.beton.function.firstpager;

import android.view.View;
import android.view.View.OnClickListener;

class PopupConfirmClickListener implements OnClickListener {
	// 参数是外部类DeliveryGoodsRecordIndex的实例
	PopupConfirmClickListener(DeliveryGoodsRecordIndex dt) {
		this.dt = dt;
	}
	@Override
	public void onClick(View v) {
		if (dt.popupWindow != null && dt.popupWindow.isShowing()) {
			// onTimeSelected runs before dismiss, while the popup is still open.
			dt.onTimeSelected();
			dt. popupWindow.dismiss();
		}
	}
	private DeliveryGoodsRecordIndex dt;
}
