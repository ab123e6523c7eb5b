/*
 * Loads the service-skill list into CompleteInfoActivity. On status 200 with a non-null list,
 * onData replaces the contents of activity.skillList in place and notifies skillAdapter, so the
 * adapter keeps the same list object. onFinish ends the pull-to-refresh animation only when one is
 * running.
 */
package com.dalberen.welcome;

import com.dalberen.R;
import com.dalberen.framework.bean.response.ResponseServiceSkillBean;
import com.dalberen.framework.request.ApiCallback;
import com.dalberen.framework.util.LogUtils;
import com.dalberen.framework.util.ToastUtils;

class CompleteInfoSkillsCallback extends ApiCallback {

    final CompleteInfoActivity activity;

    CompleteInfoSkillsCallback(CompleteInfoActivity activity, Class responseType) {
        super(responseType);
        this.activity = activity;
    }

    @Override
    public void onData(Object response) {
        final ResponseServiceSkillBean bean = (ResponseServiceSkillBean) response;

        // A null reply shows a toast and leaves the current list untouched.
        if (bean == null) {
            ToastUtils.showToast(R.string.network_error);
            return;
        }

        // Any other status or a missing list also keeps the old entries, and no toast is shown.
        if (bean.getStatus() == 200 && bean.getData() != null && bean.getData().getList() != null) {
            // Clearing before addAll makes a reload replace the list rather than append to it: a
            // 3-item list reloaded with 5 items ends with 5.
            activity.skillList.clear();
            activity.skillList.addAll(bean.getData().getList());
            activity.skillAdapter.notifyDataSetChanged();
        }
        LogUtils.debug("miaosen", "order success:" + response.toString());
    }

    @Override
    public void onError(Throwable error) {
        // The error toast is shown only when the refresh view exists and isRefreshing() holds, the
        // same check onFinish uses.
        if (activity.refreshScrollView != null && activity.refreshScrollView.isRefreshing()) {
            ToastUtils.showToast(R.string.requestfalse);
        }
    }

    @Override
    public void onFinish() {
        super.onFinish();
        if(activity.refreshScrollView!=null && activity.refreshScrollView.isRefreshing()){
            activity.refreshScrollView.onRefreshComplete();
        }
    }
}
