/*
 * Reacts to the result of a request that adds a skill, driving the owning SkillActivity's button,
 * loading view and exit. onStart locks the next button and shows loading. onData turns the
 * response into a toast and, on status 201, returns result code 1 to the caller and closes the
 * screen. onError and onFinish unlock the button again.
 */
package com.dalberen.user;

import android.content.Intent;
import android.text.TextUtils;

import com.dalberen.R;
import com.dalberen.framework.bean.response.ResponseStatusBean;
import com.dalberen.framework.request.ApiCallback;
import com.dalberen.framework.util.ToastUtils;

class SkillAddCallback extends ApiCallback {
        final SkillActivity activity;

        SkillAddCallback(SkillActivity activity, Class<ResponseStatusBean> responseClass) {
            super(responseClass);
            this.activity = activity;
        }

        @Override
        public void onStart() {
            super.onStart();
            activity.nextButton.setEnabled(false);
            activity.showLoadingView();
        }

        @Override
        public void onData(Object data) {
            ResponseStatusBean response = (ResponseStatusBean) data;
            if (response == null) {
                ToastUtils.showToastMessage(activity.getString(R.string.network_error));
            } else {
                // Only 201 counts as success; any other status shows the server's tips, or a fixed
                // message when the tips are empty.
                if (response.getStatus() == 201) {
                    ToastUtils.showToastMessage(activity.getString(R.string.add_skill_success));
                    Intent intent = new Intent();
                    intent.putExtra("data", "success");
                    // Result code 1 with data=success tells the caller that the skill was added.
                    activity.setResult(1, intent);
                    activity.finish();
                } else if (!TextUtils.isEmpty(response.getTips())) {
                    ToastUtils.showToastMessage(response.getTips());
                } else {
                    ToastUtils.showToast(R.string.apply_net_failure_tips);
                }
            }
        }

        @Override
        public void onError(Throwable ex) {
            activity.nextButton.setEnabled(true);
            ToastUtils.showToast(R.string.apply_failure_default_tips);
        }

        @Override
        public void onFinish() {
            super.onFinish();
            activity.nextButton.setEnabled(true);
            activity.setAllViewGone();
        }
    }
