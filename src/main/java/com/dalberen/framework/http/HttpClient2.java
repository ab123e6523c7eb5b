/*
 * Wraps one shared OkHttpClient behind a singleton and sends GET and multipart POST requests
 * asynchronously. Each request method builds a Request, and enqueue then adds every stored header,
 * rewrites the URL through target, calls onStart and queues the call with the HttpCallback.
 * Headers stored through addHeader stay on the singleton for all later requests.
 */
package com.dalberen.framework.http;

import android.text.TextUtils;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import okhttp3.HttpUrl;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;

/**
 * okhttp 网络框架
 */
public class HttpClient2 {

	private static HttpClient2 instance;

	/**
	 * Static, and created only once, by the constructor. Every request shares its 60-second
	 * connect, read and write timeouts.
	 */
	private static OkHttpClient client;

	private final int timeout = 60;

	/** 用于保存http请求中头信息 */
	private Map<String, String> headers = new HashMap<String, String>();

	private HttpClient2() {
		if (client == null) {
			client = new OkHttpClient.Builder()
					.connectTimeout(timeout, TimeUnit.SECONDS)
					.readTimeout(timeout, TimeUnit.SECONDS)
					.writeTimeout(timeout, TimeUnit.SECONDS).build();
		}
	}

	public static synchronized HttpClient2 getInstance() {
		if (instance == null) {
			instance = new HttpClient2();
		}
		return instance;
	}

	/**
	 * 拼成get URL路径带参数
	 */
	public static String buildUrl(String url, RequestParams params) {
		// Returns url unchanged when params is null or empty, or when url is empty. Otherwise the
		// pairs are appended as raw text in HashMap iteration order.
		if (params != null && params.size() > 0 && !TextUtils.isEmpty(url)) {
			Map<String, String> map = params.getParams();

			for (Map.Entry<String, String> item : map.entrySet()) {
				String key = item.getKey();
				String value = item.getValue();

				// The first pair opens the query with "?" and each later pair uses "&". A url that
				// already contains "?" gets "&" from the start, so "a?x=1" plus b=2 gives
				// "a?x=1&b=2".
				if (!url.contains("?")) {
					url = url + "?" + key + "=" + value;
				} else {
					url = url + "&" + key + "=" + value;
				}
			}
		}
		return url;
	}

	/**
	 * 异步调用
	 */
	private void enqueue(Request.Builder builder, HttpCallback callback) {
		// 添加http头信息
		if (headers != null && headers.size() > 0) {
			for (String key : headers.keySet()) {
				builder.addHeader(key, headers.get(key));
			}
		}
		Request request = builder.build();
		request = request.newBuilder().url(target(request.url().toString())).build();
		try {
			if (callback != null) {
				callback.onStart();
			}
			// An exception from creating or queueing the call reaches onError and onFinish
			// directly on the calling thread, not through the handler.
			client.newCall(request).enqueue(callback);
		} catch (Exception e) {
			if (callback != null) {
				callback.onError(e);
				callback.onFinish();
			}
		}
	}

	/**
	 * The setting "dalberen.server" (a system property) sends every request to that server,
	 * keeping path and query; unset, the hosts written in the code are used.
	 */
	public static HttpUrl target(String url) {
		String server = System.getProperty("dalberen.server");
		if (TextUtils.isEmpty(server)) {
			return HttpUrl.get(url);
		}
		// The setting must itself be a full URL with a scheme and a host. Otherwise HttpUrl.get
		// throws, and enqueue calls target before its try block.
		HttpUrl target = HttpUrl.get(server);
		return HttpUrl.get(url).newBuilder().scheme(target.scheme()).host(target.host()).port(target.port()).build();
	}

	public void get(String url, HttpCallback callback) {
		Request.Builder builder = new Request.Builder();
		builder.url(url);
		builder.get();
		enqueue(builder, callback);
	}

	public void get(String url, RequestParams params, HttpCallback callback) {
		Request.Builder builder = new Request.Builder();
		builder.url(buildUrl(url, params));
		builder.get();
		enqueue(builder, callback);
	}

	/**
	 * 添加http头
	 */
	public void addHeader(String key, String value) {
		// A null key or value is ignored, and a repeated key replaces its earlier value. Nothing
		// removes a header once it is added.
		if (key != null && value != null) {
			headers.put(key, value);
		}
	}

	/**
	 * POST
	 */
	public void post(String url, RequestParams params, HttpCallback callback) {
		// A null params becomes an empty RequestParams, and its buildBody then falls back to an
		// empty form body.
		if (params == null) {
			params = new RequestParams();
		}
		RequestBody body = params.buildBody();
		Request.Builder builder = new Request.Builder();
		builder.url(url);
		builder.post(body);
		enqueue(builder, callback);
	}
}
