/*
 * Sends an SMS code and checks it, carrying all data in the URL path with a null body. Mobile M
 * and code C give .../checkcode/M/C/1/.
 */
package com.dalberen.framework.request;

/**
 * 手机相关请求结合
 */
public class SmsRequest extends BaseRequest {


    public void sendShortMessage(String mobile, ApiCallback callback) {
        String api = "http://service.example/api/V22/shortmessage/";
        String url = api + mobile + "/1/";
        postJson(url, null, callback);
    }

    public void checkCode(String mobile, String validateCode, ApiCallback callback) {
        String api = "http://service.example/api/V22/checkcode/";
        String url = api + mobile + "/" + validateCode + "/1/";
        postJson(url, null, callback);
    }
}
