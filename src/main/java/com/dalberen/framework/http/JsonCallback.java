package com.dalberen.framework.http;

import android.os.Message;

import com.alibaba.fastjson.JSON;

import java.io.IOException;

import okhttp3.Response;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import org.json.JSONTokener;

/**
 * json 请求回调基类
 */
public class JsonCallback extends HttpCallback {

	public JsonCallback(Class<?> dataClass) {
		super(dataClass);
	}

	@Override
	public void dispatchMessage(Message msg) {
		// If dataClass is set, every success goes to onData, even when parsing gave null.
		// Otherwise only a JSONObject or JSONArray counts as success, and a plain string goes to
		// onError.
		Object response = null;
		switch (msg.what) {
		case 1:
			response = msg.obj;
			if (dataClass != null) {
				onData(response);
			} else if (response instanceof JSONObject) {
				onJsonObject((JSONObject) response);
			} else if (response instanceof JSONArray) {
				onJsonArray((JSONArray) response);
			} else {
				onError(new JSONException("Unexpected type "
						+ response.getClass().getName()));
			}
			onFinish();
			break;
		case 2:
			onError((IOException) msg.obj);
			onFinish();
		}
	}

	/**
	 * 成功时用于接收Bean对象
	 */
	public void onData(Object data) {

	}

	@Override
	protected void handleResponse(Response response) {
		Message msg = Message.obtain();

		msg.what = 1;
		try {
			String string = response.body().string();
			try {
				// This strips `,"data":""` so that field is absent when parsed. For example,
				// {"code":0,"data":""} becomes {"code":0}. The text is only removed when a comma
				// comes before it.
				if (string.trim().contains(",\"data\":\"\"")) {
					string = string.replace(",\"data\":\"\"", "");
				}
				// Invalid JSON in {...} or [...], or text that dataClass cannot take, raises
				// JSONException here, and the response is then reported as a failure.
				msg.obj = parseResponse(string);
				handler.sendMessage(msg);
			} catch (JSONException e) {
				onFailure(null, new IOException(e));
			}
		} catch (IOException e) {
			onFailure(null, e);
		}
	}

	/**
	 * 成功：在主线程 data 传递给子类
	 * 
	 * @param data
	 *            为JSONArray类型.
	 */
	public void onJsonArray(JSONArray data) {
	};

	/**
	 * 成功：在主线程 data 传递给子类
	 * 
	 * @param data
	 *            为JSONObject类型.
	 */
	public void onJsonObject(JSONObject data) {
	};

	/**
	 * 解析后台返回值
	 * 
	 * @return 为dataClass对应的对象,或JsonArray JsonObject String类型
	 */
	protected Object parseResponse(String string) throws JSONException {
		Object result = null;
		// A fastjson error is thrown on as a JSONException, so the response counts as a failure.
		if (dataClass != null) {
			try {
				result = JSON.parseObject(string, dataClass);
			} catch (Exception e) {
				throw new JSONException(e.getMessage());
			}
		} else {
			String trim = string.trim();
			// Only text starting with { or [ is tokenized. Any other text is returned trimmed, as
			// a String.
			if (trim.startsWith("{") || trim.startsWith("[")) {
				result = new JSONTokener(trim).nextValue();
			}
			// Default to returning a String
			if (result == null) {
				result = trim;
			}
		}
		return result;
	}
}
