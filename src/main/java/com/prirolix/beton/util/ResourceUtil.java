/*
 * Looks up a drawable id by name in this app's own package at runtime through getIdentifier.
 */
package com.prirolix.beton.util;

import android.content.Context;

public class ResourceUtil {

	/**
	 * 按名称取drawable资源的id，没有时为0
	 */
	public static int getDrawableId(Context context, String name) {
		return context.getResources().getIdentifier(name, "drawable", context.getPackageName());
	}
}
