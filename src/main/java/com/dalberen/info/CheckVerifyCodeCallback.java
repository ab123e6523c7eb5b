/*
 * Callback for the code-check request. At start, it locks both fields and shows the loading view.
 * On status 201, it opens UserPhoneActivity with request code 2 and passes the checked code as
 * "verify_code" for the later bind request. Other replies show the server tip or a network-error
 * toast. When finished, it unlocks the fields, hides the loading view and re-enables the commit
 * button that checkVerifyCode disabled.
 */
package com.dalberen.info;

import android.content.Intent;
import android.text.TextUtils;

import com.dalberen.R;
import com.dalberen.framework.bean.response.ResponseObjectBean;
import com.dalberen.framework.request.ApiCallback;
import com.dalberen.framework.util.ToastUtils;

class CheckVerifyCodeCallback extends ApiCallback {
    final CheckUserPhoneActivity activity;
    final String verifyCode;

    CheckVerifyCodeCallback(CheckUserPhoneActivity activity,
                            Class<?> clazz, String code) {
        super(clazz);
        this.activity = activity;
        verifyCode = code;
    }

    @Override
    public void onStart() {
        activity.phoneEdit.setEnabled(false);
        activity.codeEdit.setEnabled(false);
        activity.showLoadingView();
    }

    @Override
    public void onData(Object data) {
        ResponseObjectBean bean = (ResponseObjectBean) data;
        if (bean == null) {
            ToastUtils.showToast(R.string.network_error);
        } else {
            if (bean.getStatus() == 201) {
                Intent intent = new Intent(activity, UserPhoneActivity.class);
                intent.putExtra("verify_code", verifyCode);
                activity.startActivityForResult(intent, 2);
            } else if (!TextUtils.isEmpty(bean.getTips())) {
                ToastUtils.showToastMessage(bean.getTips());
            } else {
                ToastUtils.showToast(R.string.network_error);
            }
        }
    }

    @Override
    public void onFinish() {
        activity.phoneEdit.setEnabled(true);
        activity.codeEdit.setEnabled(true);
        activity.setAllViewGone();
        if (activity.commitButton != null) {
            activity.commitButton.setEnabled(true);
        }
    }
}
