/*
 * Confirms a change of the user's work-status switch. Every failure toggles the switch back. On
 * status 201 the checked state is saved to shared preferences, and a two-second toast names the
 * new state. onFinish re-enables the switch and refreshes the title from whatever state remains.
 */
package com.dalberen.user;

import android.text.TextUtils;

import com.dalberen.R;
import com.dalberen.framework.bean.response.ResponseUserStatusBean;
import com.dalberen.framework.request.ApiCallback;
import com.dalberen.framework.util.SharedPrefs;
import com.dalberen.framework.util.ToastUtils;

class SettingStatusCallback extends ApiCallback
{
    final SettingActivity activity;
    
    SettingStatusCallback(SettingActivity activity, Class cls)
    {
        super(cls);
        this.activity = activity;
    }
    
    @Override
    public void onData(Object result)
    {
        ResponseUserStatusBean response = (ResponseUserStatusBean)result;
        if (response == null)
        {
            // the update did not go through, so flip the switch back
            this.activity.userStateSwitch.toggle();
            ToastUtils.showToast(R.string.data_update_status_fail);
        }
        else if (response.getStatus() == 201)
        {
            // The state is saved only on success, so after a confirmed change the stored flag and
            // the switch agree.
            SharedPrefs.putBoolean("index_user_work_staus", this.activity.userStateSwitch.isChecked());
            if (this.activity.userStateSwitch.isChecked())
            {
                ToastUtils.showToastWithDuration(R.string.user_state_switch_true, 2000);
            }
            else
            {
                ToastUtils.showToastWithDuration(R.string.user_state_switch_false, 2000);
            }
        }
        else
        {
            // A non-201 status also reverts the switch before showing the tips or the generic
            // failure text.
            this.activity.userStateSwitch.toggle();
            if (TextUtils.isEmpty(response.getTips()))
            {
                ToastUtils.showToast(R.string.data_update_status_fail);
            }
            else
            {
                ToastUtils.showToastMessage(response.getTips());
            }
        }
    }
    
    @Override
    public void onError(Throwable error)
    {
        this.activity.userStateSwitch.toggle();
        ToastUtils.showToast(R.string.data_update_status_fail);
    }
    
    @Override
    public void onFinish()
    {
        this.activity.userStateSwitch.setEnabled(true);
        // The switch is read after any revert, so the title matches the state that was kept.
        this.activity.updateUserStateTitle(this.activity.userStateSwitch.isChecked());
    }
}
