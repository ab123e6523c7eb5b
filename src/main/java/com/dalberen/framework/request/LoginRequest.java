/*
 * Logs in by sending a GET to the login endpoint with the session passid appended, and reports the
 * response through the callback.
 */
package com.dalberen.framework.request;

import com.dalberen.account.session.SessionManager;

/**
 *
 * 登录时的请求
 */
public class LoginRequest extends BaseRequest {

    public void login(ApiCallback callback) {
        SessionManager sessionManager = SessionManager.getInstance();
        String url = "http://service.example/api/V22/login/" + sessionManager.getPassid();
        get(url, callback);
    }
}
