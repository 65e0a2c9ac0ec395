/*
 * Thin wrapper over one SharedPreferences. Reads use a default of 0 or null unless a default is
 * passed. Each put opens its own editor, commits synchronously and returns this, so calls can be
 * chained.
 */
package com.prirolix.beton.util;

import android.content.SharedPreferences;

/**
 * SharedPreferences的封装，putXxx2写入后立即提交并可链式调用
 */
public class Preferences {

	private final SharedPreferences prefs;

	public Preferences(SharedPreferences prefs) {
		this.prefs = prefs;
	}

	public int getInt(String key) {
		return prefs.getInt(key, 0);
	}

	public int getInt(String key, int defValue) {
		return prefs.getInt(key, defValue);
	}

	public long getLong(String key) {
		return prefs.getLong(key, 0);
	}

	public String getString(String key) {
		return prefs.getString(key, null);
	}

	public String getString(String key, String defValue) {
		return prefs.getString(key, defValue);
	}

	public Preferences putInt(String key, int value) {
		// Every put commits on its own, so three chained puts make three synchronous writes;
		// commit's boolean result is not returned.
		prefs.edit().putInt(key, value).commit();
		return this;
	}

	public Preferences putLong(String key, long value) {
		prefs.edit().putLong(key, value).commit();
		return this;
	}

	public Preferences putString(String key, String value) {
		prefs.edit().putString(key, value).commit();
		return this;
	}

	public Preferences putBoolean(String key, boolean value) {
		prefs.edit().putBoolean(key, value).commit();
		return this;
	}

	public void clear() {
		// Removes every key in this preferences file and commits right away.
		prefs.edit().clear().commit();
	}
}
