/*
 * Shows short or long toasts from a string resource or text using the application context, so no
 * Activity is needed; show needs a thread with a Looper.
 */
package com.prirolix.beton.util;

import android.widget.Toast;

import com.prirolix.beton.MyApplication;

public class ToastUtil {

	public static void showToast(int resId) {
		Toast.makeText(MyApplication.getInstance(), resId, Toast.LENGTH_SHORT).show();
	}

	public static void showToast(String text) {
		Toast.makeText(MyApplication.getInstance(), text, Toast.LENGTH_SHORT).show();
	}

	public static void showLongToast(int resId) {
		Toast.makeText(MyApplication.getInstance(), resId, Toast.LENGTH_LONG).show();
	}
}
