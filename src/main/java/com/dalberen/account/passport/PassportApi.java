/*
 * Builds form parameters for the passport's phone registration and login endpoints and posts them
 * through PassportRequester, which passes the caller's HttpCallback to the HTTP client.
 * Code-sending and phone-status requests carry only the phone number. quickRegister and phoneLogin
 * first copy the stored session values, then add the phone, the code as "validate" and a check_for
 * mode.
 */
package com.dalberen.account.passport;

import android.content.Context;

import com.dalberen.account.session.SessionManager;
import com.dalberen.framework.http.HttpCallback;
import com.dalberen.framework.http.RequestParams;

/**
 * Passport-specific requests
 */
public class PassportApi {

    /**
     * The stored "user" preference is sent as "username" and "access" as "mtoken", so the
     * preference keys and the wire names differ.
     */
    private static RequestParams buildPassportParams(Context context) {
        String passId = SessionManager.getPref("passid");
        String uid = SessionManager.getPref("uid");
        String userName = SessionManager.getPref("user");
        String mToken = SessionManager.getPref("access");

        RequestParams params = new RequestParams();
        params.addParam("passid", passId);
        params.addParam("uid", uid);
        params.addParam("username", userName);
        params.addParam("mtoken", mToken);
        return params;
    }

    /**
     * 发送手机注册验证码
     */
    public static void sendRegisterCode(Context context,
                                        HttpCallback callback, String phoneNumber) {
        RequestParams params = new RequestParams();

        params.addParam("phone", phoneNumber);

        PassportRequester.postWithContext(context, "https://passport.example/mobile/phone/sendPhoneCode/sms/reg",
                params, callback);
    }

    /**
     * check phone status
     */
    public static void checkPhoneStatus(Context context, String phoneNumber,
                                        HttpCallback callback) {
        RequestParams params = new RequestParams();

        params.addParam("phone", phoneNumber);

        // Unlike the other requests, this one uses the post overload that takes no context.
        PassportRequester.post("https://passport.example/mobile/phone/phoneStatus", params, callback);
    }

    /**
     * register with phone code
     */
    public static void quickRegister(Context context, String phoneNumber, String code,
                                     HttpCallback callback) {
        RequestParams params = buildPassportParams(context);

        params.addParam("phone", phoneNumber);
        params.addParam("validate", code);
        // check_for is "reg" here and "login" in phoneLogin. This value and the endpoint path are
        // the only differences between the two requests.
        params.addParam("check_for", "reg");

        PassportRequester.postWithContext(context, "https://passport.example/mobile/phone/quickReg", params, callback);
    }

    /**
     * 发送手机登录验证码
     */
    public static void sendLoginCode(Context context, HttpCallback callback, String mobile) {
        RequestParams params = new RequestParams();

        params.addParam("phone", mobile);

        PassportRequester.postWithContext(context, "https://passport.example/mobile/phone/sendPhoneCode/sms/login", params, callback);
    }

    /**
     * 使用手机号和验证码进行登录
     */
    public static void phoneLogin(Context context, String phoneNumber, String checkCode,
                                  HttpCallback callback) {
        RequestParams params = buildPassportParams(context);

        params.addParam("phone", phoneNumber);
        params.addParam("validate", checkCode);
        params.addParam("check_for", "login");

        PassportRequester.postWithContext(context, "https://passport.example/mobile/phone/login", params, callback);
    }
}
