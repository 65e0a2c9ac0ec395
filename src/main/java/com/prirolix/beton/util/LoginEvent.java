/*
 * Three login-log events, each carrying the text LoginLogReporter joins after the constant's name.
 */
package com.prirolix.beton.util;

/**
 * 上传到服务器的登录日志事件
 */
public enum LoginEvent {

	USER_LOGIN_SUCCESS("登录成功"),

	USER_LOGIN_FAILURE("登录失败"),

	USER_LOGOUT_SUCCESS("退出成功");

	LoginEvent(String description) {
		this.description = description;
	}

	public String getDescription() {
		return description;
	}

	private String description;
}
