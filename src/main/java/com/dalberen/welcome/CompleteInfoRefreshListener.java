package com.dalberen.welcome;

import android.widget.ScrollView;

import pulltorefresh.library.PullToRefreshBase;
import pulltorefresh.library.m;

/**
 * Every time a is invoked, it starts a new service-skill load on the activity.
 */
class CompleteInfoRefreshListener implements m<ScrollView> {

    final CompleteInfoActivity activity;

    CompleteInfoRefreshListener(CompleteInfoActivity activity){
        this.activity = activity;
    }

    @Override
    public void a(PullToRefreshBase<ScrollView> refreshView) {
        activity.loadServiceSkills();
    }
}
