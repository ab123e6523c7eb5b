/*
 * Reacts to the status that the update agent reports through callback a. Status 0 hands the p
 * object to UmengUpdateAgent.a with the app context. Statuses 2 and 3 show a failure toast and a
 * timeout toast. Any other status does nothing.
 */
package com.dalberen.home;

import com.dalberen.MainApplication;
import com.dalberen.R;
import com.dalberen.framework.util.ToastUtils;
import com.umeng.update.UmengUpdateAgent;
import com.umeng.update.l;
import com.umeng.update.p;

/**
 * Umeng的更新服务
 */
class UpdateCheckListener implements l {
    
    final MainActivity activity;

    UpdateCheckListener(MainActivity activity){
        this.activity = activity;
    }
    
    @Override
    public void a(int updateStatus, p updateInfo) {
        switch (updateStatus) {
            case 0: // has update
                UmengUpdateAgent.a(MainApplication.appContext, updateInfo);
                break;
            case 2:
                ToastUtils.showToast(R.string.data_umeng_update_fail);
                break;
            case 3: // time out
                ToastUtils.showToast(R.string.data_time_out);
                break;
            default:
                break;
        }
    }
}
