/*
 * Reads the default display's metrics once, in the constructor, so getHeight reports the pixel
 * height at construction time.
 */
package com.prirolix.beton.util;

import android.app.Activity;
import android.util.DisplayMetrics;

/**
 * 屏幕尺寸
 */
public class ScreenMetrics {

	private final DisplayMetrics metrics = new DisplayMetrics();

	public ScreenMetrics(Activity activity) {
		activity.getWindowManager().getDefaultDisplay().getMetrics(metrics);
	}

	public int getHeight() {
		return metrics.heightPixels;
	}
}
