/*
 * Routes every request of the subclasses through the shared HttpClient2 instance. The session
 * headers are set on that instance just before each call, so they carry the passid and access that
 * are current at that moment.
 */
package com.dalberen.framework.request;

import com.dalberen.account.session.SessionManager;
import com.dalberen.framework.http.HttpCallback;
import com.dalberen.framework.http.HttpClient2;
import com.dalberen.framework.http.RequestParams;

/**
 * Base of the API requests. post is for reads (answered 200, as get): like PassportRequester.post
 * it sends a GET with the params in the query string. postJson is for writes (answered 201): a
 * POST with the params and files as a multipart form. Each names the signed-in technician in the
 * headers X_APP_PASSID and X_APP_ACCESS (as the web pages are given them), which calls such as
 * orders/, income/ and the work status carry in no other way.
 */
public class BaseRequest {

    /**
     * The session is read on every call rather than once, so a new sign-in is picked up by the
     * very next request without rebuilding anything.
     */
    private static HttpClient2 client() {
        HttpClient2 client = HttpClient2.getInstance();
        client.addHeader("X_APP_PASSID", String.valueOf(SessionManager.getInstance().getPassid()));
        client.addHeader("X_APP_ACCESS", String.valueOf(SessionManager.getInstance().getAccess()));
        return client;
    }

    protected void get(String url, HttpCallback callback) {
        client().get(url, callback);
    }

    protected void post(String url, RequestParams params, HttpCallback callback) {
        client().get(url, params, callback);
    }

    protected void postJson(String url, RequestParams params, HttpCallback callback) {
        client().post(url, params, callback);
    }
}
