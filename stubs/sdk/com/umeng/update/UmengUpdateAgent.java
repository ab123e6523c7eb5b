package com.umeng.update;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

/**
 * Stand-in for the Umeng update agent: a(l) sets the listener, a(Context) checks for an update and
 * a(Context, p) would offer one. There is no update service, so a check reports "no update" (1)
 * to the listener set by then, later on the main thread as a real check would.
 */
public class UmengUpdateAgent {

	static l listener;

	public static void a(l updateListener) {
		listener = updateListener;
	}

	public static void a(Context context) {
		new Handler(Looper.getMainLooper()).post(new Runnable() {
			@Override
			public void run() {
				if (listener != null) {
					listener.a(1, null);
				}
			}
		});
	}

	public static void a(Context context, p info) {
	}
}
