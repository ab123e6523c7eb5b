package com.dalberen.framework.http;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import java.lang.ref.WeakReference;

/**
 * 内存泄露检查
 */
class WeakHandler<T> extends Handler {
	final HttpCallback callback;

	private WeakReference callbackRef;

	public WeakHandler(HttpCallback callback, HttpCallback callback2) {
		// Messages sent from any thread are handled on the main thread.
		super(Looper.getMainLooper());
		this.callback = callback;
		// handleMessage dispatches through this weak reference, the second constructor argument.
		callbackRef = new WeakReference(callback2);
	}

	@Override
	public void handleMessage(Message msg) {
		((HttpCallback) callbackRef.get()).dispatchMessage(msg);
	}
}
