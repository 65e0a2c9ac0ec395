/*
 * Handles the reply to a login request. WeakHandler first routes the message to the message
 * callback and adjusts loading, then this class turns the outcome into a LoginCallback call. On
 * code 11 it parses the JSON reply and, on success, stores the parsed user in the session with the
 * remember flag before reporting and notifying. Every failure path ends in onLoginFailure.
 */
package com.prirolix.beton.config;

import android.os.Message;
import android.text.TextUtils;

import app.json.AppJsonParser;
import app.model.TrackInfo;

import com.prirolix.beton.MyApplication;
import com.prirolix.beton.common.LoadingListener;
import com.prirolix.beton.common.MessageCallback;
import com.prirolix.beton.common.ResultCode;
import com.prirolix.beton.common.WeakHandler;
import com.prirolix.beton.util.LoginEvent;
import com.prirolix.beton.util.LoginLogReporter;
import com.prirolix.beton.util.ToastUtil;

import java.lang.ref.WeakReference;

import org.json.JSONObject;

class LoginHandler extends WeakHandler {

	/**
	 * Held weakly; once the callback is collected, WeakHandler still handles messages but no login
	 * result is delivered.
	 */
	private final WeakReference<LoginCallback> callbackRef;
	private final boolean remember;
	private final String userName;

	public LoginHandler(LoginCallback callback, boolean remember, String userName, MessageCallback messageCallback,
			LoadingListener loadingHandler) {
		super(messageCallback, loadingHandler);
		this.callbackRef = new WeakReference<LoginCallback>(callback);
		this.remember = remember;
		this.userName = userName;
	}

	@Override
	public void handleMessage(Message msg) {
		super.handleMessage(msg);
		LoginCallback callback = callbackRef.get();
		if (callback == null) {
			return;
		}
		switch (msg.what) {
		// Codes 0 and 1 arrive after WeakHandler has shown its timeout toast; both end as a
		// failure without a login event.
		case 0:
			callback.onLoginFailure();
			break;
		case 1:
			callback.onLoginFailure();
			break;
		case 11: {
			try {
				String data = (String) msg.obj;
				if (data != null) {
					if (!TextUtils.isEmpty(data)) {
						JSONObject obj = new JSONObject(data);
						int resultCode = obj.optInt("State");
						if (ResultCode.CODE_OK == resultCode) {
							String context = obj.optString("Context");
							TrackInfo user = AppJsonParser.parseLoginInfo(context);
							// A null parse result fails without reporting a login event.
							if (user == null) {
								callback.onLoginFailure();
								return;
							}
							MyApplication.getInstance().getSession().setUser(user, remember);
							LoginLogReporter.reportLoginEvent(userName, 1, LoginEvent.USER_LOGIN_SUCCESS, obj.optString("Message"));
							callback.onLoginSuccess();
						} else {
							String message = obj.optString("Message");
							ToastUtil.showToast(message + "");
							LoginLogReporter.reportLoginEvent(userName, 1, LoginEvent.USER_LOGIN_FAILURE, obj.optString("Message"));
							callback.onLoginFailure();
						}
					} else {
						LoginLogReporter.reportLoginEvent(userName, 1, LoginEvent.USER_LOGIN_FAILURE, "");
						callback.onLoginFailure();
					}
				} else {
					LoginLogReporter.reportLoginEvent(userName, 1, LoginEvent.USER_LOGIN_FAILURE, "");
					callback.onLoginFailure();
				}
			} catch (Exception e) {
				// Any exception, including malformed JSON or a non-String obj, is reported as a
				// failure with an empty message.
				e.printStackTrace();
				LoginLogReporter.reportLoginEvent(userName, 1, LoginEvent.USER_LOGIN_FAILURE, "");
				callback.onLoginFailure();
			}
			break;
		}
		default:
			break;
		}
	}
}
