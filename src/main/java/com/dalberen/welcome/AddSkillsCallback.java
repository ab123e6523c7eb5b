/*
 * Handles the skill-list reply for AddSkillsActivity, with behaviour split by activity.mState.
 * SkillsRefreshListener sets it to 1 before a pull-to-refresh load, and 0 is handled as the first
 * load. On the first load, failures show the full-screen fail view; on a refresh they only toast
 * and leave the current list in place. A 200 reply refills activity.skills and notifies
 * skillAdapter, and onFinish ends the refresh animation if one is running.
 */
package com.dalberen.welcome;

import android.text.TextUtils;
import android.view.View;

import com.dalberen.R;
import com.dalberen.framework.bean.response.ResponseServiceSkillBean;
import com.dalberen.framework.request.ApiCallback;
import com.dalberen.framework.util.ToastUtils;

class AddSkillsCallback extends ApiCallback {

    final AddSkillsActivity activity;

    AddSkillsCallback(AddSkillsActivity activity, Class<?> cls) {
        super(cls);
        this.activity = activity;
    }

    @Override
    public void onStart() {
        super.onStart();
        if (activity.mState == 0) {
            activity.showLoadingView();
        }
    }

    @Override
    public void onData(Object result) {
        // State views are cleared first so each branch below starts from a blank screen and shows
        // only what it needs.
        activity.setAllViewGone();
        ResponseServiceSkillBean data = (ResponseServiceSkillBean) result;
        if (data == null) {
            if (activity.mState == 0) {
                activity.showLoadFailView();
            } else {
                ToastUtils.showToast(R.string.network_error);
            }
        } else if (data.getStatus() == 200) {
            // If data or its list is null, the old items stay and the status is still treated as
            // success.
            if (data.getData() != null && data.getData().getList() != null) {
                // The existing list is filled in place instead of being replaced.
                activity.skills.clear();
                activity.skills.addAll(data.getData().getList());
                activity.skillAdapter.notifyDataSetChanged();
            }
            if (activity.mState == 1) {
                ToastUtils.showToast(R.string.ss_pattern_update);
            }
            // The scroll view is shown on every 200 reply, even one that carried no list.
            activity.scrollView.setVisibility(View.VISIBLE);
        } else {
            if (activity.mState == 0) {
                activity.showLoadFailView();
            } else {
                if (TextUtils.isEmpty(data.getTips())) {
                    ToastUtils.showToast(R.string.requestfalse);
                } else {
                    ToastUtils.showToastMessage(data.getTips());
                }
            }

        }
    }

    @Override
    public void onError(Throwable error) {
        // Same split as in onData: the first load gets the fail view, a refresh only a toast.
        if (activity.mState == 0) {
            activity.showLoadFailView();
        } else {
            ToastUtils.showToast(R.string.requestfalse);
        }
    }

    @Override
    public void onFinish() {
        super.onFinish();
        // The refresh header is closed only if a pull-to-refresh is actually running, so first
        // loads are not affected.
        if (activity.scrollView != null && activity.scrollView.isRefreshing()) {
            activity.scrollView.onRefreshComplete();
        }
    }
}
