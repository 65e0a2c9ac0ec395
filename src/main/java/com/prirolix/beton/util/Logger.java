/*
 * Log.v runs unless the shared static level is set to RELEASE; it starts as VERBOSE.
 */
package com.prirolix.beton.util;

import android.util.Log;

/**
 * 日志输出，发布版本(RELEASE)不输出
 */
public class Logger {

	public static LogLevel level = LogLevel.VERBOSE;

	public static void verbose(String tag, String msg) {
		if (level != LogLevel.RELEASE) {
			Log.v(tag, msg);
		}
	}
}
