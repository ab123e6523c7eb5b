/*
 * Wraps the default shared preferences, the same file PrefUtils uses, in a static field resolved
 * once when the class loads, so MainApplication.appContext must already be set by then.
 */
package com.dalberen.framework.util;

import android.content.SharedPreferences;
import android.os.Build;
import android.preference.PreferenceManager;

import com.dalberen.MainApplication;

public class SharedPrefs {
	private static SharedPreferences prefs = PreferenceManager
			.getDefaultSharedPreferences(MainApplication.appContext);

	public static SharedPreferences getPrefs() {
		return prefs;
	}

	public static String getString(String key, String dfValue) {
		return prefs.getString(key, dfValue);
	}

	public static void putString(String key, String value) {
		// apply exists from API 9 onward; older versions fall back to the synchronous commit, and
		// putBoolean below does the same.
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.GINGERBREAD) {
			prefs.edit().putString(key, value).apply();
		} else {
			prefs.edit().putString(key, value).commit();
		}
	}
	
	public static void putBoolean(String key, boolean value) {
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.GINGERBREAD) {
			prefs.edit().putBoolean(key, value).apply();
		} else {
			prefs.edit().putBoolean(key, value).commit();
		}
	}

	public static boolean getBoolean(String key, boolean dfValue) {
		return prefs.getBoolean(key, dfValue);
	}
}
