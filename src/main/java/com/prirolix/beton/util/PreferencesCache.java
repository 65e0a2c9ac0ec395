/*
 * Keeps one Preferences wrapper per SharedPreferences file name, built on first request and reused
 * after; synchronized so concurrent callers share one instance per name.
 */
package com.prirolix.beton.util;

import android.content.Context;

import com.prirolix.beton.MyApplication;

import java.util.HashMap;

/**
 * 按文件名缓存应用的Preferences
 */
public class PreferencesCache {

	private static final HashMap<String, Preferences> cache = new HashMap<String, Preferences>();
	private static Context owner;

	public static synchronized Preferences getPreferences(String name) {
		// A different application instance clears every cached wrapper, so none outlives the
		// Context it was built from.
		if (owner != MyApplication.getInstance()) {
			owner = MyApplication.getInstance();
			cache.clear();
		}
		Preferences preferences = cache.get(name);
		if (preferences == null) {
			preferences = new Preferences(owner.getSharedPreferences(name, Context.MODE_PRIVATE));
			cache.put(name, preferences);
		}
		return preferences;
	}
}
