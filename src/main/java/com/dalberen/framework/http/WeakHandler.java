/*
 * Passes each message it receives to the dispatchMessage of the HttpCallback it was created with.
 */
package com.dalberen.framework.http;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import java.lang.ref.WeakReference;

/**
 * 内存泄露检查
 */
class WeakHandler extends Handler {
	final HttpCallback callback;

	private WeakReference callbackRef;

	public WeakHandler(HttpCallback callback, HttpCallback weakCallback) {
		// Bound to the main looper, so dispatchMessage runs on the UI thread whichever thread sent
		// the message.
		super(Looper.getMainLooper());
		this.callback = callback;
		callbackRef = new WeakReference(weakCallback);
	}

	@Override
	public void handleMessage(Message msg) {
		((HttpCallback) callbackRef.get()).dispatchMessage(msg);
	}
}
