package com.dalberen.welcome;

import android.widget.ScrollView;

import pulltorefresh.library.PullToRefreshBase;
import pulltorefresh.library.m;

/**
 * Every time a is invoked, it reloads the user's authority on the activity.
 */
class DownloadAllianceRefreshListener implements m<ScrollView> {

    final DownloadAllianceActivity activity;

    DownloadAllianceRefreshListener(DownloadAllianceActivity activity){
        this.activity = activity;
    }

    @Override
    public void a(PullToRefreshBase<ScrollView> refreshView) {
        activity.loadAuthority();
    }
}
