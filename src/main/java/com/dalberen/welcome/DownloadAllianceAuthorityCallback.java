/*
 * Reads the user's authority from the server and routes the user on it. onData stores the download
 * url and tips on DownloadAllianceActivity when they are present, then switches on data.status. 0
 * opens AddSkillsActivity, 1 opens AddAddressActivity and 2 opens MainActivity, and each case
 * saves that status in SessionManager and asks ActivityStack to finish the activities above the
 * target class. A non-200 reply or missing data logs the user out. onStart shows the loading view,
 * and onFinish hides it and ends a running pull refresh.
 */
package com.dalberen.welcome;

import android.content.Intent;
import android.text.TextUtils;

import com.dalberen.R;
import com.dalberen.account.session.SessionManager;
import com.dalberen.framework.bean.response.ResponseUserAuthorityBean;
import com.dalberen.framework.request.ApiCallback;
import com.dalberen.framework.util.ActivityStack;
import com.dalberen.framework.util.AppUtils;
import com.dalberen.framework.util.ToastUtils;
import com.dalberen.home.MainActivity;

class DownloadAllianceAuthorityCallback extends ApiCallback {

    /**
     * Activity whose downloadUrl, tipContent, tipsView and refresh view this callback reads and
     * updates.
     */
    final DownloadAllianceActivity activity;

    DownloadAllianceAuthorityCallback(DownloadAllianceActivity activity, Class responseType) {
        super(responseType);
        this.activity = activity;
    }

    @Override
    public void onStart() {
        super.onStart();
        activity.showLoadingView();
    }

    @Override
    public void onData(Object response) {
        final ResponseUserAuthorityBean bean = (ResponseUserAuthorityBean) response;

        // A null reply only toasts; unlike a non-200 reply, it does not log the user out.
        if (bean == null) {
            ToastUtils.showToastMessage(activity.getString(R.string.network_error));
            return;
        }

        // Status must be exactly 200 here, whereas the submit callbacks accept 201. For example, a
        // 201 reply would log the user out.
        if (bean.getStatus() != 200 || bean.getData() == null) {
            ToastUtils.showToastMessage(activity.getString(R.string.network_error));
            AppUtils.logout();
            return;
        }

        // An empty download url or empty tips keeps the activity's previous value, so a refresh
        // cannot blank it.
        if (!TextUtils.isEmpty(bean.getData().getDownurl())) {
            activity.downloadUrl = bean.getData().getDownurl();
        }

        if (!TextUtils.isEmpty(bean.getTips())) {
            activity.tipContent = bean.getTips();
            activity.tipsView.setText(activity.tipContent);
        }

        // Status values other than 0, 1 and 2 leave the user on this screen, with only the url and
        // tips updated.
        switch (bean.getData().status) {
            case 0: {
                final Intent intent = new Intent(activity, AddSkillsActivity.class);
                activity.startActivity(intent);
                // The saved value is the same status the switch matched, here 0.
                SessionManager.saveUserStatus(bean.getData().status);
                ActivityStack.getInstance().finishActivitiesAbove(AddSkillsActivity.class);
            }
            break;

            case 1: {
                final Intent intent = new Intent(activity, AddAddressActivity.class);
                activity.startActivity(intent);
                SessionManager.saveUserStatus(bean.getData().status);
                ActivityStack.getInstance().finishActivitiesAbove(AddAddressActivity.class);
            }
            break;

            case 2: {
                SessionManager.saveUserStatus(bean.getData().status);
                final Intent intent = new Intent(activity, MainActivity.class);
                activity.startActivity(intent);
                ActivityStack.getInstance().finishActivitiesAbove(MainActivity.class);
            }

            break;

            default:
                break;
        }
    }

    @Override
    public void onError(Throwable error) {
        // The shorter requestfalse text is used when the refresh view exists and isRefreshing()
        // holds. Otherwise the network error is shown.
        if (activity.refreshScrollView!=null && activity.refreshScrollView.isRefreshing()) {
            ToastUtils.showToast(R.string.requestfalse);
        } else {
            ToastUtils.showToastMessage(activity.getString(R.string.network_error));
        }
    }

    @Override
    public void onFinish() {
        super.onFinish();
        // onRefreshComplete runs only while a refresh is in progress, so a load started without a
        // pull leaves the view alone.
        if(activity.refreshScrollView!=null && activity.refreshScrollView.isRefreshing()){
            activity.refreshScrollView.onRefreshComplete();
        }
        activity.setAllViewGone();
    }
}
