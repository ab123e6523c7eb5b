package com.dalberen.user;

import android.widget.ScrollView;

import com.dalberen.framework.util.NetworkUtils;

import pulltorefresh.library.PullToRefreshBase;

/**
 * Pull-to-refresh handler. mState 1 makes failures show a toast instead of the fail view. When
 * offline, nothing is requested and the refresh ends.
 */
class AddressRefreshListener implements PullToRefreshBase.OnRefreshListener<ScrollView> {
    final AddressActivity activity;

    AddressRefreshListener(AddressActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onRefresh(PullToRefreshBase<ScrollView> refreshView) {
        activity.mState = 1;
        if (NetworkUtils.isNetworkAvailable(true)) {
            activity.loadUserAddress();
        } else {
            activity.refreshScrollView.onRefreshComplete();
        }
    }
}
