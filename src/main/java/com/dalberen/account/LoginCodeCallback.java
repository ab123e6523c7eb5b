/*
 * Handles the reply to a login-code request, whose body arrives as a status string. On "200.0" it
 * marks the activity for phone login and starts the countdown; every other outcome, whether null,
 * a known error status, an unknown string or a transport error, re-enables the verify button, most
 * of them with a toast naming the status.
 */
package com.dalberen.account;

import android.text.TextUtils;

import com.dalberen.R;
import com.dalberen.framework.http.HttpCallback;
import com.dalberen.framework.util.AppUtils;
import com.dalberen.framework.util.StatisticsHelper;
import com.dalberen.framework.util.ToastUtils;

//登陆
class LoginCodeCallback extends HttpCallback {

    final LoginActivity activity;

    LoginCodeCallback(LoginActivity loginActivity) {
        activity = loginActivity;
    }

    @Override
    public void onStart() {
        super.onStart();
    }

    @Override
    public void onSuccess(String t) {
        if (t == null) {
            activity.verifyButton.setEnabled(true);
            ToastUtils.showToast(R.string.network_error);
        } else if ("400.0".equals(t)) {
            ToastUtils.showToast(R.string.status_400_0);

            activity.verifyButton.setEnabled(true);
        } else if ("200.0".equals(t)) {
            // Success leaves the verify button disabled, as PhoneStatusCallback.onStart left it;
            // this branch does not re-enable it.
            ToastUtils.showToast(R.string.status_200_0);

            activity.loginType = LoginActivity.LOGIN_TYPE_LOGIN;
            activity.verifyTask = new CountdownTask(activity);
            activity.verifyTask.execute();
        } else if ("300.0".equals(t)) {
            ToastUtils.showToast(R.string.status_300_0);

            activity.verifyButton.setEnabled(true);
        } else if ("500.0".equals(t)) {
            ToastUtils.showToast(R.string.status_500_0);

            activity.verifyButton.setEnabled(true);
        } else if ("400.1".equals(t)) {
            ToastUtils.showToast(R.string.status_400_1);

            activity.verifyButton.setEnabled(true);
        } else {
            // Unrecognised status strings re-enable the button without any message.
            activity.verifyButton.setEnabled(true);
        }
    }

    @Override
    public void onError(Throwable e) {
        // Records a statistics event tagged login_tag with the app version name before telling the
        // user.
        StatisticsHelper.recordEventWithParam(activity.getApplicationContext(), "login_tag",
                "register vertification code versioname =" + AppUtils.getVersionName(activity.getApplicationContext()));

        activity.verifyButton.setEnabled(true);
        ToastUtils.showToastMessage(activity.getString(R.string.error_message));
        // A cause whose text mentions a missing peer certificate adds a second, more specific
        // toast after the generic one.
        if (e != null && e.getCause() != null) {
            String exceptionStr = e.getCause().toString();
            if (!TextUtils.isEmpty(exceptionStr)) {
                if (exceptionStr.contains("No peer certificate")) {
                    ToastUtils.showToast(R.string.login_error_1002);
                }
            }
        }
    }

    @Override
    public void onFinish() {
        super.onFinish();
    }

}
