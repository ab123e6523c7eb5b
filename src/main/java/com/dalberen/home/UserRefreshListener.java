package com.dalberen.home;

import android.widget.ScrollView;

import pulltorefresh.library.PullToRefreshBase;
import pulltorefresh.library.m;

class UserRefreshListener implements m<ScrollView> {

    final UserFragment userFragment;
    UserRefreshListener(UserFragment userFragment) {
        this.userFragment = userFragment;
    }

    @Override
    public void a(PullToRefreshBase<ScrollView> refreshView) {
        // Only calls requestUserInfo. UserInfoCallback.onFinish deals with refreshLayout
        // afterwards.
        userFragment.requestUserInfo();
    }
}
