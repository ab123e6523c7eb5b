package com.umeng.analytics;

import android.content.Context;

/**
 * Stand-in for the Umeng analytics agent: there is no analytics service, so screen visits are not
 * recorded.
 */
public class MobclickAgent {

	public static void onResume(Context context) {
	}

	public static void onPause(Context context) {
	}
}
