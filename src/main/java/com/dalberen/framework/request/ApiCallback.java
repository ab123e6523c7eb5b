/*
 * Passes a class to JsonCallback and gives empty onStart, onData, onError and onFinish bodies, so
 * callers override only the hooks they need.
 */
package com.dalberen.framework.request;

import com.dalberen.framework.http.JsonCallback;

/**
 *
 * 留给 API 请求使用的回调
 */
public class ApiCallback extends JsonCallback{

    public ApiCallback(Class<?> cls){
        super(cls);
    }

    @Override
    public void onStart() {

    }

    @Override
    public void onData(Object data) {

    }

    @Override
    public void onError(Throwable error) {

    }

    @Override
    public void onFinish() {

    }
}
