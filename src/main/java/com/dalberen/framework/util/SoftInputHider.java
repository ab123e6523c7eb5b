/*
 * Holds the activity for SoftInputRunnable and posts that runnable to the activity's UI thread
 * when start is called.
 */
package com.dalberen.framework.util;

import android.app.Activity;

/**
 * Runs SoftInputRunnable for the activity on its UI thread.
 */
class SoftInputHider {
	final Activity activity;

	SoftInputHider(Activity activity) {
		this.activity = activity;
	}

	void start() {
		activity.runOnUiThread(new SoftInputRunnable(this));
	}
}
