/*
 * Handles the reply to the add-address request for AddAddressActivity. onStart disables the submit
 * button and shows the loading view, and onData acts on the parsed ResponseStatusBean. onFinish
 * re-enables the button and hides the state views. A status of 201 saves user status 2 in
 * SessionManager, starts MainActivity and finishes the screens stacked above it; any other reply
 * only shows a toast.
 */
package com.dalberen.welcome;

import android.content.Intent;
import android.text.TextUtils;

import com.dalberen.R;
import com.dalberen.account.session.SessionManager;
import com.dalberen.framework.bean.response.ResponseStatusBean;
import com.dalberen.framework.request.ApiCallback;
import com.dalberen.framework.util.ActivityStack;
import com.dalberen.framework.util.ToastUtils;
import com.dalberen.home.MainActivity;

class AddAddressCallback extends ApiCallback {
    final AddAddressActivity activity;

    AddAddressCallback(AddAddressActivity activity, Class<?> cls) {
        super(cls);
        this.activity = activity;
    }

    @Override
    public void onStart() {
        super.onStart();
        // The button is disabled before the request runs so a second tap cannot send the same
        // address again while this one is in flight.
        activity.submitButton.setEnabled(false);
        activity.showLoadingView();
    }

    @Override
    public void onData(Object result) {
        ResponseStatusBean data = (ResponseStatusBean) result;
        if (data == null) {
            ToastUtils.showToastMessage(activity.getString(R.string.network_error));
        } else if (data.getStatus() == 201) {
            SessionManager.saveUserStatus(2);
            Intent intent = new Intent(activity, MainActivity.class);
            activity.startActivity(intent);
            ActivityStack.getInstance().finishActivitiesAbove(MainActivity.class);
        } else {
            // The server's tips text takes priority, and the generic failure string is used only
            // when tips are null or empty.
            if (TextUtils.isEmpty(data.getTips())) {
                ToastUtils.showToast(R.string.apply_net_failure_tips);
            } else {
                ToastUtils.showToastMessage(data.getTips());
            }
        }
    }

    @Override
    public void onError(Throwable error) {
        // Every Throwable gets the same fixed toast, whatever it holds.
        ToastUtils.showToast(R.string.apply_failure_default_tips);
    }

    @Override
    public void onFinish() {
        super.onFinish();
        activity.submitButton.setEnabled(true);
        activity.setAllViewGone();
    }
}
