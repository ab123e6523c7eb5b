/*
 * Process-wide singleton around one OkHttpClient. post builds a form body with a single field,
 * sends it to the address HttpClient2.target gives for the url, and returns the body text, or
 * throws IOException for an unsuccessful status. Once execute returns, the response is closed in
 * every path.
 */
package com.pelvivia.net;

import android.content.Context;

import com.dalberen.framework.http.HttpClient2;

import java.io.IOException;

import okhttp3.FormBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

/**
 * Blocking form POSTs for the statistics uploads; call it off the main thread.
 */
public class HttpSender {
    private static HttpSender instance;
    private final OkHttpClient client = new OkHttpClient();

    public static synchronized HttpSender getInstance() {
        if (instance == null) {
            instance = new HttpSender();
        }
        return instance;
    }

    /**
     * Sends payload as the form field param and returns the response body.
     */
    public String post(String url, String param, String payload, Context context) throws IOException {
        Request request = new Request.Builder().url(HttpClient2.target(url))
                .post(new FormBody.Builder().add(param, payload).build()).build();
        // execute blocks the calling thread until the response arrives or the call fails.
        Response response = client.newCall(request).execute();
        try {
            if (!response.isSuccessful()) {
                throw new IOException("HTTP " + response.code());
            }
            return response.body().string();
        } finally {
            response.close();
        }
    }
}
