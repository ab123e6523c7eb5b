package com.dalberen.framework.request;

import com.dalberen.framework.http.HttpCallback;
import com.dalberen.framework.http.HttpClient2;
import com.dalberen.framework.http.RequestParams;

/**
 * Base of the API requests. post is for reads (answered 200, as get): like PassportRequester.post
 * it sends a GET with the params in the query string. postJson is for writes (answered 201): a
 * POST with the params and files as a multipart form.
 */
public class BaseRequest {

    protected void get(String url, HttpCallback callback) {
        HttpClient2.getInstance().get(url, callback);
    }

    protected void post(String url, RequestParams params, HttpCallback callback) {
        HttpClient2.getInstance().get(url, params, callback);
    }

    protected void postJson(String url, RequestParams params, HttpCallback callback) {
        HttpClient2.getInstance().post(url, params, callback);
    }
}
