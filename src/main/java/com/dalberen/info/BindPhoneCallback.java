/*
 * Sends the result of the bind-phone request back into UserPhoneActivity. While the request runs,
 * it shows the loading view and locks both input fields. It then parses the reply with fastjson
 * into a ResponseBean through BindResponseType. When the request finishes, it unlocks the fields,
 * hides the loading view and re-enables commit.
 */
package com.dalberen.info;

import android.content.Intent;
import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.parser.Feature;
import com.dalberen.R;
import com.dalberen.framework.bean.ResponseBean;
import com.dalberen.framework.request.EmptyCallback;
import com.dalberen.framework.util.ToastUtils;

class BindPhoneCallback extends EmptyCallback {
    final UserPhoneActivity activity;
    final String phone;

    BindPhoneCallback(UserPhoneActivity activity, String phoneNum) {
        this.activity = activity;
        phone = phoneNum;
    }

    @Override
    public void onStart() {
        activity.showLoadingView();
        activity.phoneEdit.setEnabled(false);
        activity.codeEdit.setEnabled(false);
    }

    @Override
    public void onSuccess(String response) {
        try {
            if (response != null && !TextUtils.isEmpty(response)) {
                ResponseBean responseBean = JSON.parseObject(response,
                        new BindResponseType(this), new Feature[0]);
                // Only status 201 counts as success. The number returned as "user_phone" is the
                // one given to the constructor, not anything taken from the reply.
                // CheckUserPhoneActivity reads it under result code 2.
                if (responseBean.getStatus() == 201) { // 绑定手机号成功
                    ToastUtils.showToast(R.string.bind_success);
                    Intent intent = new Intent();
                    intent.putExtra("user_phone", phone);
                    activity.setResult(2, intent);
                    activity.finish();
                } else if (!TextUtils.isEmpty(responseBean.getTips())) {
                    ToastUtils.showToastMessage(responseBean.getTips());
                } else {
                    ToastUtils.showToast(R.string.network_error);
                }
            } else {
                ToastUtils.showToast(R.string.network_error);
            }
        } catch (Exception e) {
            ToastUtils.showToast(R.string.network_error);
            e.printStackTrace();
        }
    }

    @Override
    public void onFinish() {
        super.onFinish();
        activity.phoneEdit.setEnabled(true);
        activity.codeEdit.setEnabled(true);
        activity.setAllViewGone();
        if (activity.commitButton != null) {
            activity.commitButton.setEnabled(true);
        }
    }
}
