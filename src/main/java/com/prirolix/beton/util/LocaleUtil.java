/*
 * Switches the app's resource locale by editing the shared Configuration and pushing it back with
 * updateConfiguration; only resources fetched afterwards use the new language.
 */
package com.prirolix.beton.util;

import android.content.Context;
import android.content.res.Configuration;
import android.content.res.Resources;

import java.util.Locale;

public class LocaleUtil {

	/**
	 * 切换应用的语言
	 */
	public static void setLocale(Locale locale, Context context) {
		Resources resources = context.getResources();
		Configuration config = resources.getConfiguration();
		config.locale = locale;
		resources.updateConfiguration(config, resources.getDisplayMetrics());
	}
}
