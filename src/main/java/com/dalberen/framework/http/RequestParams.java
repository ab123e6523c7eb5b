/*
 * Collects request parameters in two places. Text pairs go into a map used for GET query strings
 * and into a multipart form used for POST bodies, while files go only into the multipart form.
 */
package com.dalberen.framework.http;

import android.text.TextUtils;

import java.io.File;
import java.util.HashMap;

import okhttp3.FormBody;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

public class RequestParams {

	private HashMap<String, String> params;

	/** 包装参数 */
	private MultipartBody.Builder multipartBuilder;

	/**
	 * Constructs a new empty <code>RequestParams</code> instance.
	 */
	public RequestParams() {
		params = new HashMap<String, String>();
		multipartBuilder = new MultipartBody.Builder();
		multipartBuilder.setType(MultipartBody.FORM);
	}

	public HashMap<String, String> getParams() {
		return params;
	}

	public void addFile(String key, File file) {
		if (null == file || TextUtils.isEmpty(key)) {
			return;
		}
		RequestBody body = RequestBody.create(null, file);
		multipartBuilder.addFormDataPart(key, file.getName(), body);
	}

	public void addParam(String key, String value) {
		if (TextUtils.isEmpty(key) || value == null) {
			return;
		}
		// A repeated key replaces the map entry but adds a second multipart part, so GET sends one
		// value and POST sends both.
		params.put(key, value);
		multipartBuilder.addFormDataPart(key, value);
	}

	public RequestBody buildBody() {
		RequestBody build = null;
		try {
			build = multipartBuilder.build();
		} catch (Exception e) {
			// Reached when no part was added, because a multipart body needs at least one part. An
			// empty form body is sent instead.
			build = new FormBody.Builder().build();
		}
		return build;
	}

	public int size() {
		return params.size();
	}

	@Override
	public String toString() {
		if (params != null && params.size() > 0) {
			return params.toString();
		} else {
			return "";
		}
	}
}
