/*
 * Stand-in for the Baidu Map SDK (com.baidu.mapapi): the real SDK is not on the registries here and its
 * renderer and servers can't run on these machines. Only what the app calls.
 */
package com.baidu.mapapi;

import android.content.Context;

public class SDKInitializer {

	private static Context context;

	public static void initialize(Context appContext) {
		context = appContext.getApplicationContext();
	}

	public static Context getContext() {
		return context;
	}
}
