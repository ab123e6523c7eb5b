package com.dalberen.framework.http;

import android.os.Handler;
import android.os.Message;

import java.io.IOException;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;

/**
 * 回调基类
 */
public class HttpCallback implements Callback {

	/**
	 * The handler runs on the main looper, so every on* callback it dispatches runs on the UI
	 * thread. It reaches this object through a weak reference.
	 */
	protected Handler handler = new WeakHandler(this, this);

	/** 回调数据类型 */
	protected Class<?> dataClass;

	public HttpCallback() {
	}

	public HttpCallback(Class<?> dataClass) {
		this.dataClass = dataClass;
	}

	/**
	 * 开始：在主线程
	 */
	public void onStart() {
	};

	/**
	 * 在主线程,将结果分发到对应的回调
	 */
	public void dispatchMessage(Message msg) {
		// what 1 carries the body as a String and what 2 carries an IOException. onFinish follows
		// either case.
		switch (msg.what) {
		case 1:
			onSuccess((String) msg.obj);
			onFinish();
			break;
		case 2:
			onError((IOException) msg.obj);
			onFinish();
		}
	}

	/**
	 * 成功：在主线程
	 */
	public void onSuccess(String response) {
	};

	/**
	 * 失败：在主线程
	 */
	public void onError(Throwable e) {

	}

	/**
	 * 处理后台返回结果：在子线程
	 */
	protected void handleResponse(Response response) {
		Message msg = Message.obtain();

		msg.what = 1;
		try {
			// This reads the whole body on OkHttp's worker thread. A read error is reported the
			// same way as a failed call, with its IOException.
			msg.obj = response.body().string();
			handler.sendMessage(msg);
		} catch (IOException e) {
			onFailure(null, e);
		}
	}

	/**
	 * 完成：在主线程
	 */
	public void onFinish() {

	};

	/**
	 * 处理出错情况,如服务器错误,域名错误.
	 */
	protected void handleFailure(Response response) {
		Message msg = Message.obtain();
		msg.what = 2;

		// A 404 code or a "Not Found" message becomes IOException("HOST NOT FOUND"). Any other
		// failure becomes an IOException with the status code and message, e.g. "500 Server Error".
		if (404 == response.code()
				|| "Not Found".equalsIgnoreCase(response.message())) {
			msg.obj = new IOException("HOST NOT FOUND");
		} else {
			msg.obj = new IOException(response.code() + " " + response.message());
		}
		response.close();
		handler.sendMessage(msg);
	}

	@Override
	public void onFailure(Call call, IOException e) {
		Message msg = Message.obtain();
		msg.what = 2;
		msg.obj = e;
		handler.sendMessage(msg);
	}

	@Override
	public void onResponse(Call call, Response response) {
		// Only codes 200 to 299 count as success.
		if (response.isSuccessful()) {
			handleResponse(response);
		} else {
			handleFailure(response);
		}
	}
}
