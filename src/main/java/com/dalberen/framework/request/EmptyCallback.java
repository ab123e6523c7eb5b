/*
 * Gives HttpCallback empty start, success, error and finish hooks, so a request can run with every
 * result ignored.
 */
package com.dalberen.framework.request;

import com.dalberen.framework.http.HttpCallback;

public class EmptyCallback extends HttpCallback {

    @Override
    public void onStart() {

    }

    @Override
    public void onSuccess(String data) {

    }

    @Override
    public void onError(Throwable error) {

    }

    @Override
    public void onFinish() {

    }
}
