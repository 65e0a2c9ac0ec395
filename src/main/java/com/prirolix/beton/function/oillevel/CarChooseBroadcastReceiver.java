/*
 * Handles the "choose car" broadcast. It stores the ConnectionConfig from the "chooseCar" extra as
 * AppData.selectedCar, then signals ChooseCarView's static handler with
 * PlateNumberActivity.chooseCarWhat.
 */
package com.prirolix.beton.function.oillevel;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.prirolix.beton.config.AppData;
import com.prirolix.beton.function.realtime.PlateNumberActivity;

import app.model.ConnectionConfig;

public class CarChooseBroadcastReceiver extends BroadcastReceiver {
	/**  功能：“更换对象”广播事件 */
	public static String chooseCarAction = "com.prirolix.beton.ChooseCar";
	@Override
	public void onReceive(Context context, Intent intent) {
		if (intent.getAction().equals(chooseCarAction)) {
			// The selection is stored before the message is sent, so the message handler can read
			// the new car.
			AppData.selectedCar = (ConnectionConfig) intent.getSerializableExtra("chooseCar");
			ChooseCarView.handler.sendEmptyMessage(PlateNumberActivity.chooseCarWhat);
		}
	}
}
