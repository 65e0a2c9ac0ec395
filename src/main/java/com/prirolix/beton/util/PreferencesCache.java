package com.prirolix.beton.util;

import android.content.Context;

import com.prirolix.beton.MyApplication;

import java.util.HashMap;

/**
 * 按文件名缓存Preferences
 */
public class PreferencesCache {

	private static final HashMap<String, Preferences> cache = new HashMap<String, Preferences>();

	public static synchronized Preferences getPreferences(String name) {
		Preferences preferences = cache.get(name);
		if (preferences == null) {
			preferences = new Preferences(MyApplication.getInstance().getSharedPreferences(name, Context.MODE_PRIVATE));
			cache.put(name, preferences);
		}
		return preferences;
	}
}
