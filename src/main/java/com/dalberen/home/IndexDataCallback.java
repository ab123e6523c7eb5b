/*
 * Consumes the home index response and spreads it over the index screen, the cache and the host
 * activity. A response that is status 200, carries data and has an approved technician does four
 * things in order: it fills the order view, saves helps, tech and answer through HomeIndex, binds
 * the lists and sets the order tab highlight. An unapproved technician is sent to
 * CheckFailActivity and logged out. Every failure shows either the server's tips or a generic
 * refresh-failure toast. onFinish always closes the pull-to-refresh spinner.
 */
package com.dalberen.home;

import android.content.Intent;
import android.text.TextUtils;

import com.dalberen.R;
import com.dalberen.framework.request.ApiCallback;
import com.dalberen.framework.request.HomeIndex;
import com.dalberen.framework.bean.IndexBean;
import com.dalberen.framework.bean.response.ResponseIndexBean;
import com.dalberen.framework.util.ActivityStack;
import com.dalberen.framework.util.AppUtils;
import com.dalberen.framework.util.ToastUtils;
import com.dalberen.welcome.CheckFailActivity;

/**
 * 获取首页数据的Api回调
 */
class IndexDataCallback extends ApiCallback{
    
    final IndexFragment fragment;
    final HomeIndex homeUpdater;

    IndexDataCallback(IndexFragment fragment, Class clazz, HomeIndex homeUpdater){
        super(clazz);
        this.fragment = fragment;
        this.homeUpdater = homeUpdater;
    }

    @Override
    public void onData(Object data) {
        // The parsed object arrives as Object and is cast here. A null result, such as an
        // unparsable body, takes the generic failure toast.
        ResponseIndexBean res = (ResponseIndexBean) data;
        if (res == null) {
            ToastUtils.showToast(R.string.data_refresh_fail);
        } else {
            if (res.getStatus() == 200) {
                if (res.getData() != null) {
                    final IndexBean indexBean = res.getData();
                    // 判断是否通过审核
                    if (!indexBean.getTech().getStatus()) {
                        // This is the unapproved path. It opens CheckFailActivity, clears the
                        // session, then finishes the activities stacked above it. The early return
                        // skips caching and binding, so stale data is never saved for a rejected
                        // account.
                        Intent iCheckFail = new Intent(fragment.getActivity(), CheckFailActivity.class);
                        fragment.startActivity(iCheckFail);
                        AppUtils.logout();
                        ActivityStack.getInstance().finishActivitiesAbove(CheckFailActivity.class);
                        return;
                    }
                    // The order view is filled before saving. If the tech object is null, the
                    // approval check above throws before this line is reached.
                    fragment.orderView.setData(indexBean);
                    // 缓存首页的数据
                    homeUpdater.saveIndex(indexBean.getHelps(), indexBean.getTech(), indexBean.getAnswer());
                    fragment.bindData(indexBean.getHelps(), indexBean.getAnswer());
                    // mainActivity can be null or finishing when the response arrives late. In
                    // that case the highlight update is skipped.
                    if (fragment.mainActivity != null && !fragment.mainActivity.isFinishing()) {
                        if (indexBean.isOrderUpdate()) {
                            // isOrderUpdate decides the highlight on every successful load, so a
                            // false value clears a highlight left by an earlier load.
                            fragment.mainActivity.setOrderItemHighlight(true);
                        } else {
                            fragment.mainActivity.setOrderItemHighlight(false);
                        }
                    }
                    // 首次进入首页加载没有提示，其它情况提示刷新成功
                    if (fragment.currentIndex != 0) {
                        ToastUtils.showToast(R.string.data_refresh_success);
                    }
                } else {
                    // A 200 status with no data counts as a failure. A non-empty server tip is
                    // shown in place of the generic text, for example "tips" = "busy" shows
                    // "busy".
                    if (TextUtils.isEmpty(res.getTips())) {
                        ToastUtils.showToast(R.string.data_refresh_fail);
                    } else {
                        ToastUtils.showToastMessage(res.getTips());
                    }
                }
            } else {
                // A non-200 status uses the same tip-or-generic rule as a missing payload.
                if (TextUtils.isEmpty(res.getTips())) {
                    ToastUtils.showToast(R.string.data_refresh_fail);
                } else {
                    ToastUtils.showToastMessage(res.getTips());
                }
            }
        }
    }

    @Override
    public void onError(Throwable throwable) {
        // A network or parse error never shows server tips, only the generic failure text.
        ToastUtils.showToast(R.string.data_refresh_fail);
    }

    @Override
    public void onFinish() {
        // refreshScrollView can be null, so it is checked before isRefreshing() and
        // onRefreshComplete().
        if (fragment.refreshScrollView != null && fragment.refreshScrollView.isRefreshing()) {
            fragment.refreshScrollView.onRefreshComplete();
        }
    }
}
