package com.xiaomi.mipush.sdk;

import android.content.Context;

import com.xiaomi.a.a.c.a_2;

/**
 * Stand-in for the Xiaomi push SDK's logger hook: keeps the given logger and hands the stand-in's
 * log lines to it.
 */
public class Logger {

	static a_2 logger;

	public static void setLogger(Context context, a_2 l) {
		logger = l;
	}

	static void log(String content) {
		if (logger != null) {
			logger.a(content);
		}
	}
}
