/*
 * Lets a pull on the user screen's ScrollView reload the user info by calling
 * UserFragment.requestUserInfo on each refresh event.
 */
package com.dalberen.home;

import android.widget.ScrollView;

import pulltorefresh.library.PullToRefreshBase;

class UserRefreshListener implements PullToRefreshBase.OnRefreshListener<ScrollView> {

    final UserFragment userFragment;
    UserRefreshListener(UserFragment userFragment) {
        this.userFragment = userFragment;
    }

    @Override
    public void onRefresh(PullToRefreshBase<ScrollView> refreshView) {
        userFragment.requestUserInfo();
    }
}
