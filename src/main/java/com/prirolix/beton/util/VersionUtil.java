/*
 * Reads this app's versionName from PackageManager, returning an empty string if the lookup
 * throws.
 */
package com.prirolix.beton.util;

import android.content.Context;

public class VersionUtil {

	/**
	 * 当前应用的版本名称
	 */
	public static String getVersionName(Context context) {
		try {
			return context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
		} catch (Exception e) {
			e.printStackTrace();
			return "";
		}
	}
}
