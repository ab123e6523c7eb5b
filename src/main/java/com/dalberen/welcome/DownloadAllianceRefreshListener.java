package com.dalberen.welcome;

import android.widget.ScrollView;

import pulltorefresh.library.PullToRefreshBase;

/**
 * Every time onRefresh is invoked, it reloads the user's authority on the activity.
 */
class DownloadAllianceRefreshListener implements PullToRefreshBase.OnRefreshListener<ScrollView> {

    final DownloadAllianceActivity activity;

    DownloadAllianceRefreshListener(DownloadAllianceActivity activity){
        this.activity = activity;
    }

    @Override
    public void onRefresh(PullToRefreshBase<ScrollView> refreshView) {
        activity.loadAuthority();
    }
}
