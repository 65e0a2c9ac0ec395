/*
 * On each timer tick, sends message 101 to the activity's handler, so the handler's thread does
 * the refresh.
 */
package com.prirolix.beton.function.home;

import android.os.Message;

import java.util.TimerTask;

class RefreshTimerTask extends TimerTask {
	final DeliverOrderMapActivity activity;
	RefreshTimerTask(DeliverOrderMapActivity activity) {
		this.activity = activity;
	}

	@Override
    public void run() {

    	Message message = new Message();
    	message.what = 101;
    	activity.handler.sendMessage(message);

    }
}
