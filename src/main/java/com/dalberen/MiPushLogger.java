/*
 * Adapter given to the push SDK's Logger; it writes each message to Log.d under
 * MainApplication.TAG, adding the throwable's stack trace when one is passed.
 */
package com.dalberen;

import android.util.Log;

import com.xiaomi.a.a.c.a_2;

class MiPushLogger implements a_2 {

	final MainApplication application;

	MiPushLogger(MainApplication app) {
		application = app;
	}

	@Override
	public void a(String content) {
		Log.d(MainApplication.TAG, content);
	}

	@Override
	public void a(String content, Throwable t) {
		Log.d(MainApplication.TAG, content, t);
	}
}
