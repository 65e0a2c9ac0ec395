/*
 * Sends one login-log record through UserService.uploadLog, tagged with the Android platform
 * label, the device's ANDROID_ID, the current time and the event as NAME:description, passing a
 * main-thread Handler and request code 200.
 */
package com.prirolix.beton.util;

import android.os.Handler;
import android.os.Looper;
import android.provider.Settings;

import app.soap.UserService;

import com.prirolix.beton.MyApplication;
import com.prirolix.beton.config.Platform;

/**
 * 把登录、退出事件上传到服务器(upLoadLog)
 */
public class LoginLogReporter {

	private static final int REQUEST_UPLOAD_LOG = 200;

	public static void reportLoginEvent(String userName, int logType, LoginEvent event, String remark) {
		String deviceId = Settings.Secure.getString(MyApplication.getInstance().getContentResolver(), Settings.Secure.ANDROID_ID);
		UserService.uploadLog(userName, Platform.ANDROID.getLabel(), logType, event.name() + ":" + event.getDescription(), remark,
				DateFormatUtil.formatNow("yyyy-MM-dd HH:mm:ss"), deviceId, new Handler(Looper.getMainLooper()), REQUEST_UPLOAD_LOG);
	}
}
