/*
 * Loads the list of abort reasons into the activity's reasons list and reports problems according
 * to the activity's mState. In state 0 a failure replaces the screen with the fail view; in any
 * other state failures show toasts instead, and state 1 also gets a refresh-success toast. onStart
 * shows the loading view only in state 0, onData hides every view before choosing what to show,
 * and onFinish ends a pull-to-refresh if one is running.
 */
package com.dalberen.order;

import android.text.TextUtils;
import android.view.View;

import com.dalberen.R;
import com.dalberen.framework.bean.response.ResponseReasonBean;
import com.dalberen.framework.request.ApiCallback;
import com.dalberen.framework.util.ToastUtils;

class AbortServiceReasonCallback extends ApiCallback {
    final AbortServiceActivity activity;

    AbortServiceReasonCallback(AbortServiceActivity activity, Class cls) {
        super(cls);
        this.activity = activity;
    }

    @Override
    public void onStart() {
        super.onStart();
        if (this.activity.mState == 0) {
            this.activity.showLoadingView();
        }
    }

    @Override
    public void onData(Object data) {
        // Every view is hidden first, so each branch below must turn on what should be seen; only
        // the success branch makes the scroll view visible again.
        this.activity.setAllViewGone();
        ResponseReasonBean res = (ResponseReasonBean) data;
        if (res == null) {
            if (this.activity.mState == 0) {
                this.activity.showLoadFailView();
            } else {
                ToastUtils.showToast(R.string.network_error);
            }
        } else if (res.getStatus() != 200 || res.getData() == null) {
            if (this.activity.mState == 0) {
                this.activity.showLoadFailView();
            } else if (TextUtils.isEmpty(res.getTips())) {
                ToastUtils.showToast(R.string.requestfalse);
            } else {
                ToastUtils.showToastMessage(res.getTips());
            }
        } else {
            // The list is replaced, not appended, so a refresh does not duplicate reasons.
            this.activity.scrollView.setVisibility(View.VISIBLE);
            this.activity.reasons.clear();
            this.activity.reasons.addAll(res.getData());
            if (this.activity.mState == 1) {
                ToastUtils.showToast(R.string.data_refresh_success);
            }
        }
    }

    @Override
    public void onError(Throwable e) {
        if (this.activity.mState == 0) {
            this.activity.showLoadFailView();
        } else {
            ToastUtils.showToast(R.string.requestfalse);
        }
    }

    @Override
    public void onFinish() {
        super.onFinish();
        // The scroll view is checked for null, and onRefreshComplete is called only while a
        // refresh is actually in progress.
        if (this.activity.scrollView != null && this.activity.scrollView.isRefreshing()) {
            this.activity.scrollView.onRefreshComplete();
        }
    }
}
