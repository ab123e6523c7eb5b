/*
 * Sends passport POST requests through one HttpClient2 instance fetched when the class loads. Both
 * methods hand the url, params and callback straight to client.post.
 */
package com.dalberen.account.passport;

import android.content.Context;

import com.dalberen.framework.http.HttpCallback;
import com.dalberen.framework.http.HttpClient2;
import com.dalberen.framework.http.RequestParams;

public class PassportRequester {
    private static HttpClient2 client = HttpClient2.getInstance();

    public static void postWithContext(Context context,
                                       String url,
                                       RequestParams params,
                                       HttpCallback callback) {
        client.post(url, params, callback);
    }

    public static void post(String url, RequestParams params, HttpCallback callback) {

        client.post(url, params, callback);
    }
}
