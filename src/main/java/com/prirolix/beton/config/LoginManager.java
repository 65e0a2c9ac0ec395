/*
 * Starts logins: validates the name and password, then sends the request with a LoginHandler that
 * answers on message code 11 and reports back through the given callback.
 */
package com.prirolix.beton.config;

import android.os.Handler;
import android.text.TextUtils;

import app.soap.UserService;

import com.prirolix.beton.MyApplication;
import com.prirolix.beton.common.LoadingListener;

public class LoginManager {

	LoginManager() {
	}

	public static LoginManager getInstance() {
		return LoginManagerHolder.instance;
	}

	/**
	 * 登录帐号
	 * 
	 * @param userName
	 *            用户名
	 * @param password
	 *            用户密码
	 * @param rememberPwd
	 *            是否下次自动登录
	 * @param loadingHandler
	 *            进度提示
	 */
	public void login(String userName, String password, boolean rememberPwd, LoadingListener loadingHandler, LoginCallback callback) {
		// 不记住用户名密码
		if (!rememberPwd) {
			// Runs before validation, so even a rejected empty login clears stored user data.
			MyApplication.getInstance().getSession().clearUserPrefs();
		}
		// 如果用户名或密码为空,直接返回登录失败
		if (TextUtils.isEmpty(userName) || TextUtils.isEmpty(password)) {
			// Fails synchronously without touching the loading listener.
			callback.onLoginFailure();
		} else {
			// 登录
			requestLogin(userName, password, new LoginHandler(callback, rememberPwd,
					userName, new LoginMessageHandler(this), loadingHandler));
		}
	}

	public void loginSaved(LoadingListener loadingHandler, LoginCallback callback) {
		String[] namepwd = MyApplication.getInstance().getSession().getSavedCredentials();
		// Passes remember as true so the stored credentials are kept; if either stored value is
		// empty, the call fails as empty input.
		login(namepwd[0], namepwd[1], true, loadingHandler, callback);
	}

	private void requestLogin(String userName, String password,
			Handler mHandler) {
		UserService.appLogin(userName, password, mHandler, 11);
	}

}
