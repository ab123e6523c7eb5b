package com.xiaomi.mipush.sdk;

import android.content.Context;

/**
 * Stand-in for the Xiaomi push SDK's alias and notification calls: b sets and c unsets the alias,
 * f clears the app's push notifications. There is no push service, so each only logs.
 */
public class d {

	public static void b(Context context, String alias, String extra) {
		Logger.log("set alias " + alias + ": no push service");
	}

	public static void c(Context context, String alias, String extra) {
		Logger.log("unset alias " + alias + ": no push service");
	}

	public static void f(Context context) {
		Logger.log("clear notifications: no push service");
	}
}
