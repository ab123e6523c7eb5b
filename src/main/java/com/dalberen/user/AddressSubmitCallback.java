/*
 * Drives the address submit request. While it runs, the detail field and the submit button are
 * locked. On status 201 the activity finishes with a result; otherwise a toast is shown. onFinish
 * hides the status views and unlocks both inputs again.
 */
package com.dalberen.user;

import android.content.Intent;
import android.text.TextUtils;

import com.dalberen.R;
import com.dalberen.framework.bean.response.ResponseObjectBean;
import com.dalberen.framework.request.ApiCallback;
import com.dalberen.framework.util.ToastUtils;

class AddressSubmitCallback extends ApiCallback
{
    final AddressActivity activity;
    
    AddressSubmitCallback(AddressActivity activity, Class dataClass)
    {
        super(dataClass);
        this.activity = activity;
    }
    
    @Override
    public void onStart()
    {
        this.activity.showLoadingView();
        this.activity.detailEdit.setEnabled(false);
        this.activity.submitButton.setEnabled(false);
    }
    
    @Override
    public void onData(Object result)
    {
        ResponseObjectBean response = (ResponseObjectBean)result;
        if (response == null)
        {
            ToastUtils.showToast(R.string.network_error);
        }
        else if (response.getStatus() == 201)
        {
            // Only status 201 counts as success. The caller receives result code 1 with the extra
            // "data" set to "success".
            ToastUtils.showToast(R.string.modify_success);
            Intent intent = new Intent();
            intent.putExtra("data", "success");
            this.activity.setResult(1, intent);
            this.activity.finish();
        }
        else if (!TextUtils.isEmpty(response.getTips()))
        {
            // Tips from the server are shown as sent. Without tips, the generic modify-failure
            // text is used instead.
            ToastUtils.showToastMessage(response.getTips());
        }
        else
        {
            ToastUtils.showToast(R.string.modify_fail);
        }
    }
    
    @Override
    public void onError(Throwable error)
    {
        // A transport error re-enables the button at once, so the user can resubmit.
        this.activity.submitButton.setEnabled(true);
        ToastUtils.showToast(R.string.apply_failure_default_tips);
    }
    
    @Override
    public void onFinish()
    {
        super.onFinish();
        // This undoes what onStart did: the loading view is hidden and both inputs are unlocked.
        this.activity.setAllViewGone();
        this.activity.detailEdit.setEnabled(true);
        if (this.activity.submitButton != null)
        {
            this.activity.submitButton.setEnabled(true);
        }
    }
}
