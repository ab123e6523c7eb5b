package com.dalberen.framework.util;

import android.util.Log;

import com.dalberen.framework.config.FeatureFlags;

/**
 * Both methods drop the message unless FeatureFlags.logEnabled is true.
 */
public final class LogUtils {

	public static void info(String tag, String msg) {
		if (FeatureFlags.logEnabled) {
			Log.i(tag, msg);
		}
	}

	public static void debug(String tag, String msg) {
		if (FeatureFlags.logEnabled) {
			Log.d(tag, msg);
		}
	}

}
