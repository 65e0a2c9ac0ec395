/*
 * Calls CarService.queryMixerQueue with the session user's name and id, the activity's handler and
 * the value 101.
 */
package com.prirolix.beton.function.dispatch;

import app.model.TrackInfo;
import app.soap.CarService;

/**
 * 读取当前信息并发起请求，结果回传给页面
 * 
 */
class SendLocationTask implements Runnable {

	SendLocationTask(DispatchCarActivity activity) {
		this.activity = activity;
	}

	/**
	 * With no user in the session the query is skipped entirely.
	 */
	public void run() {
		TrackInfo user = activity.app.getSession().getUser();
		if (user != null)
			CarService.queryMixerQueue(user.getUserName(),
					user.getUserId(), activity.getHandler(), 101);
	}

	final DispatchCarActivity activity;
}
