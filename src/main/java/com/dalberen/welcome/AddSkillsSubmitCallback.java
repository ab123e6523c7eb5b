/*
 * Handles the reply to the skills submission from AddSkillsActivity. onStart disables the next
 * button and shows the loading view, and onFinish undoes both. onData reads a ResponseStatusBean:
 * status 201 saves user status 1 in SessionManager and opens AddAddressActivity, while any other
 * status shows the server's tips or a default failure toast.
 */
package com.dalberen.welcome;

import android.content.Intent;
import android.text.TextUtils;

import com.dalberen.R;
import com.dalberen.account.session.SessionManager;
import com.dalberen.framework.bean.response.ResponseStatusBean;
import com.dalberen.framework.request.ApiCallback;
import com.dalberen.framework.util.ToastUtils;

class AddSkillsSubmitCallback extends ApiCallback {

    /**
     * Activity whose next button and loading views this callback toggles and which starts the next
     * screen.
     */
    final AddSkillsActivity activity;

    AddSkillsSubmitCallback(AddSkillsActivity activity, Class responseType) {
        super(responseType);
        this.activity = activity;
    }

    @Override
    public void onStart() {
        super.onStart();
        activity.nextButton.setEnabled(false);
        activity.showLoadingView();
    }

    @Override
    public void onData(Object response) {

        final ResponseStatusBean bean = (ResponseStatusBean) response;

        // A null bean shows only the network error toast and leaves the saved user status
        // unchanged.
        if (bean == null) {
            ToastUtils.showToastMessage(activity.getString(R.string.network_error));
            return;
        }

        // Only 201 counts as success, so a 200 reply takes the else branch and toasts. This
        // activity is not finished here, so it stays on the back stack under AddAddressActivity.
        if (bean.getStatus() == 201) {
            SessionManager.saveUserStatus(1);
            final Intent intent = new Intent(activity, AddAddressActivity.class);
            activity.startActivity(intent);
        } else {
            if (!TextUtils.isEmpty(bean.getTips())) {
                ToastUtils.showToastMessage(bean.getTips());
            } else {
                ToastUtils.showToast(R.string.apply_net_failure_tips);
            }
        }
    }

    @Override
    public void onError(Throwable error) {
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
