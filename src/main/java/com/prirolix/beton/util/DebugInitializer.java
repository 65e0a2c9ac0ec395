/*
 * Constructing it makes StrictMode detect all thread checks on the calling thread and only log
 * violations.
 */
package com.prirolix.beton.util;

import android.os.StrictMode;

/**
 * 调试版本的检查工具：记录主线程上的违规操作
 */
public class DebugInitializer {

	public DebugInitializer() {
		StrictMode.setThreadPolicy(new StrictMode.ThreadPolicy.Builder().detectAll().penaltyLog().build());
	}
}
