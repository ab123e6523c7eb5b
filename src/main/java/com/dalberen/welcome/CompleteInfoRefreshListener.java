package com.dalberen.welcome;

import android.widget.ScrollView;

import pulltorefresh.library.PullToRefreshBase;

/**
 * Every time onRefresh is invoked, it starts a new service-skill load on the activity.
 */
class CompleteInfoRefreshListener implements PullToRefreshBase.OnRefreshListener<ScrollView> {

    final CompleteInfoActivity activity;

    CompleteInfoRefreshListener(CompleteInfoActivity activity){
        this.activity = activity;
    }

    @Override
    public void onRefresh(PullToRefreshBase<ScrollView> refreshView) {
        activity.loadServiceSkills();
    }
}
