/*
 * Relays a car-selection event: on MSG_CAR_CHOSEN it copies AppData.selectedCar into
 * ChooseCarView, and for any message it forwards chooseCarWhat to ChooseCarView's handler.
 */
package com.prirolix.beton.function.oillevel;

import android.os.Handler;
import android.os.Message;

import com.prirolix.beton.config.AppData;
import com.prirolix.beton.function.realtime.PlateNumberActivity;

class ChooseCarHandler extends Handler{
	@Override
	public void handleMessage(Message msg) {
		if (msg.what==PlateNumberActivity.MSG_CAR_CHOSEN) {
			ChooseCarView.selectedCar = AppData.selectedCar;
		}
		ChooseCarView.handler.sendEmptyMessage(PlateNumberActivity.chooseCarWhat);
	}
}
