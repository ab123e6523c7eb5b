/*
 * Reads and writes string, boolean and long values in the app's default shared preferences, looked
 * up on every call through the application context. Writes use apply, so the in-memory value
 * changes at once and the disk write happens asynchronously with no success result. SharedPrefs
 * uses the same preferences file, so keys written here are visible there.
 */
package com.dalberen.framework.util;

import android.content.SharedPreferences;
import android.preference.PreferenceManager;

import com.dalberen.MainApplication;

public class PrefUtils {
	/**
	 * Returns defaultValue when the key is absent; a key stored with another type throws
	 * ClassCastException.
	 */
	public static String getString(String keyName, String defaultValue) {
		return PreferenceManager.getDefaultSharedPreferences(
				MainApplication.appContext).getString(keyName, defaultValue);
	}

	public static void putLong(String key, long value) {
		SharedPreferences.Editor editor = PreferenceManager
				.getDefaultSharedPreferences(MainApplication.appContext).edit();
		editor.putLong(key, value);
		editor.apply();
	}

	public static boolean getBoolean(String key, boolean defaultValue) {
		return PreferenceManager.getDefaultSharedPreferences(
				MainApplication.appContext).getBoolean(key, defaultValue);
	}

	public static long getLong(String keyName, long defaultValue) {
		return PreferenceManager.getDefaultSharedPreferences(
				MainApplication.appContext).getLong(keyName, defaultValue);
	}

	public static void putString(String key, String value) {
		SharedPreferences.Editor editor = PreferenceManager
				.getDefaultSharedPreferences(MainApplication.appContext).edit();
		editor.putString(key, value);
		editor.apply();
	}

	public static void putBoolean(String key, boolean value) {
		SharedPreferences.Editor editor = PreferenceManager.getDefaultSharedPreferences(
				MainApplication.appContext).edit();
		editor.putBoolean(key, value);
		editor.apply();
	}

}
