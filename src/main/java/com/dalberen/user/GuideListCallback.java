/*
 * Takes pages of guide items for the guide list. mState, whose pull values are set by the refresh
 * listener, selects the load kind: 0 uses the full-screen loading and fail views, 1 is a pull-down
 * refresh and 2 appends a page after a pull-up. Successful data replaces or extends the shared
 * guides list and stores the next page number. onFinish uses that number to decide whether pulling
 * up stays possible.
 */
package com.dalberen.user;

import android.text.TextUtils;

import com.dalberen.R;
import com.dalberen.framework.bean.GuideBean;
import com.dalberen.framework.bean.response.ResponseGuideBean;
import com.dalberen.framework.request.ApiCallback;
import com.dalberen.framework.util.LogUtils;
import com.dalberen.framework.util.ToastUtils;

import pulltorefresh.library.PullToRefreshBase;

class GuideListCallback extends ApiCallback
{
    final GuideActivity activity;
    
    GuideListCallback(GuideActivity activity, Class cls)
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
        // The pull spinner is stopped before anything else, so it also ends when the response is
        // null.
        this.activity.guideListView.onRefreshComplete();
        this.activity.setAllViewGone();
        ResponseGuideBean response = (ResponseGuideBean)result;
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
            // Status 200, a data object and a list must all be present. A 200 without a list falls
            // through to the failure branches below.
            if ((response.getStatus() == 200) && (response.getData() != null) && (response.getData().getList() != null))
            {
                // keep the loaded items only when appending the next page
                if (this.activity.mState != 2)
                {
                    this.activity.guides.clear();
                }
                for (GuideBean item : response.getData().getList())
                {
                    this.activity.guides.add(item);
                }
                this.activity.guideAdapter.notifyDataSetChanged();
                // This is checked after merging, so an empty page appended to existing guides does
                // not show the no-data view.
                if (this.activity.guides.size() == 0)
                {
                    this.activity.showNoDataView(R.string.order_no_record_text);
                }
                if (this.activity.mState == 1)
                {
                    // Only a pull-down refresh confirms the update with a toast.
                    ToastUtils.showToast(R.string.ss_pattern_update);
                }
                // This value is what the next pull-up requests. For example, nextPage 3 makes the
                // next pull-up load page 3, while 0 makes onFinish disable pulling up.
                this.activity.page = response.getData().getNextPage();
            }
            else if (this.activity.mState == 0)
            {
                this.activity.showLoadFailView();
            }
            else if (TextUtils.isEmpty(response.getTips()))
            {
                ToastUtils.showToast(R.string.data_refresh_fail);
            }
            else
            {
                ToastUtils.showToastMessage(response.getTips());
            }
            
            LogUtils.debug("xiaoming", "notice success:" + result.toString());
        }
    }
    
    @Override
    public void onError(Throwable error)
    {
        if (this.activity.mState == 0)
        {
            // On the first load (mState 0) a failure replaces the screen. Later loads keep the
            // list and only show a toast.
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
        // A refresh still in progress is ended here, for example after onError, which does not
        // stop it itself.
        if ((this.activity.guideListView != null) && (this.activity.guideListView.isRefreshing()))
        {
            this.activity.guideListView.onRefreshComplete();
        }
        if (this.activity.guideListView != null)
        {
            // no further page: only pulling from the start is allowed
            if (this.activity.page == 0)
            {
                this.activity.guideListView.setMode(PullToRefreshBase.Mode.PULL_FROM_START);
            }
            else
            {
                // Any non-zero page allows both pulling down to refresh and pulling up to load
                // that page.
                this.activity.guideListView.setMode(PullToRefreshBase.Mode.BOTH);
            }
        }
    }
}
