/*
 * Base fragment that turns user-visibility changes into calls: becoming visible runs loadData
 * through dispatchVisible, becoming hidden runs onInvisible, and userVisible mirrors the latest
 * hint.
 */
package com.dalberen;

import android.support.v4.app.Fragment;

public abstract class BaseFragment extends Fragment {

    protected boolean userVisible;// 对用户是否可见

    /**
     * 子类需要实现的方法
     */
    protected abstract void loadData();

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // Reads back the hint that super has just stored, so a fragment made visible several times
        // runs loadData each time.
        if (getUserVisibleHint()) {
            userVisible = true;
            dispatchVisible();
        } else {
            userVisible = false;
            onInvisible();
        }
    }

    protected void dispatchVisible() {
        loadData();
    }

    protected void onInvisible() {

    }

}
