/*
 * Loads pages of notices into the notice list. mState, set by the refresh listener, decides the
 * mode: 0 uses the full-screen loading and fail views, 1 replaces the list and confirms with a
 * toast, and 2 appends the page. Each successful response stores its next page in currentPage.
 * onFinish ends any running refresh and uses that page to allow pulling up, or only pulling down.
 */
package com.dalberen.user;

import android.text.TextUtils;

import com.dalberen.R;
import com.dalberen.framework.bean.NoticeBean;
import com.dalberen.framework.bean.response.ResponseNoticeBean;
import com.dalberen.framework.request.ApiCallback;
import com.dalberen.framework.util.LogUtils;
import com.dalberen.framework.util.ToastUtils;

import pulltorefresh.library.PullToRefreshBase;

class NoticeListCallback extends ApiCallback
{
    final NoticeActivity activity;
    
    NoticeListCallback(NoticeActivity activity, Class cls)
    {
        super(cls);
        this.activity = activity;
    }
    
    @Override
    public void onStart()
    {
        if (this.activity.mState == 0)
        {
            this.activity.showLoadingView();
        }
    }
    
    @Override
    public void onData(Object result)
    {
        // Status views are hidden before the branches, so the no-data or fail view chosen below is
        // the only overlay left.
        this.activity.setAllViewGone();
        ResponseNoticeBean response = (ResponseNoticeBean)result;
        if (response == null)
        {
            if (this.activity.mState == 0)
            {
                this.activity.showLoadFailView();
            }
            else
            {
                ToastUtils.showToast(R.string.data_refresh_fail);
            }
        }
        else
        {
            // Status 200, a data object and a list are all required. Anything else goes to the
            // failure branches.
            if ((response.getStatus() == 200) && (response.getData() != null) && (response.getData().getList() != null))
            {
                // Only a pull-up (mState 2) keeps earlier items. Both the first load and a
                // pull-down start from an empty list.
                if (this.activity.mState != 2)
                {
                    this.activity.notices.clear();
                }
                for (NoticeBean item : response.getData().getList())
                {
                    this.activity.notices.add(item);
                }
                this.activity.adapter.notifyDataSetChanged();
                // This is tested on the merged list, so an empty appended page leaves existing
                // notices visible.
                if (this.activity.notices.size() == 0)
                {
                    this.activity.showNoDataView(R.string.order_no_record_text);
                }
                if (this.activity.mState == 1)
                {
                    ToastUtils.showToast(R.string.ss_pattern_update);
                }
                // For example, nextPage 2 makes the next pull-up request page 2, while 0 makes
                // onFinish allow pulling down only.
                this.activity.currentPage = response.getData().getNextPage();
            }
            else if (this.activity.mState == 0)
            {
                this.activity.showLoadFailView();
            }
            else if (TextUtils.isEmpty(response.getTips()))
            {
                // With a failing status and no tips, the generic refresh-failure text is shown.
                ToastUtils.showToast(R.string.data_refresh_fail);
            }
            else
            {
                ToastUtils.showToastMessage(response.getTips());
            }
            
            LogUtils.debug("xiaoming", "notice success:" + response.toString());
        }
    }
    
    @Override
    public void onError(Throwable error)
    {
        if (this.activity.mState == 0)
        {
            this.activity.showLoadFailView();
        }
        else
        {
            this.activity.setAllViewGone();
            ToastUtils.showToastMessage(this.activity.getString(R.string.data_loading_fail));
        }
    }
    
    @Override
    public void onFinish()
    {
        super.onFinish();
        // onError does not stop the pull spinner itself, so it is stopped here.
        if ((this.activity.listView != null) && (this.activity.listView.isRefreshing()))
        {
            this.activity.listView.onRefreshComplete();
        }
        if (this.activity.listView != null)
        {
            // A value of 0 from the server means there is no further page.
            if (this.activity.currentPage == 0)
            {
                this.activity.listView.setMode(PullToRefreshBase.Mode.PULL_FROM_START);
            }
            else
            {
                this.activity.listView.setMode(PullToRefreshBase.Mode.BOTH);
            }
        }
    }
}
