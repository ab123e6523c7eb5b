/*
 * Loads pages of skills for the service skill list. mState decides how results are shown: 0 uses
 * the full-screen loading and fail views, 1 (pull-down) replaces the list and shows an update
 * toast, and 2 (pull-up) appends. Each good response stores its next page in currentPage. The
 * refresh listener uses it for the next pull-up, and onFinish uses it to enable or block pulling
 * up.
 */
package com.dalberen.user;

import android.text.TextUtils;

import com.dalberen.R;
import com.dalberen.framework.bean.SkillBean;
import com.dalberen.framework.bean.response.ResponseSkillBean;
import com.dalberen.framework.request.ApiCallback;
import com.dalberen.framework.util.ToastUtils;

import pulltorefresh.library.PullToRefreshBase;

class SkillListCallback extends ApiCallback
{
    final ServiceSkillActivity activity;
    
    SkillListCallback(ServiceSkillActivity activity, Class cls)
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
        // Status views are cleared first, so only the view chosen below remains.
        this.activity.setAllViewGone();
        ResponseSkillBean response = (ResponseSkillBean)result;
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
        else if ((response.getStatus() == 200) && (response.getData() != null) && (response.getData().getList() != null))
        {
            // Earlier skills are kept only when a page is being appended (mState 2).
            if (this.activity.mState != 2)
            {
                this.activity.skills.clear();
            }
            for (SkillBean item : response.getData().getList())
            {
                this.activity.skills.add(item);
            }
            this.activity.adapter.notifyDataSetChanged();
            // This is checked after merging, so an empty extra page does not hide existing skills.
            if (this.activity.skills.size() == 0)
            {
                this.activity.showNoDataView(R.string.order_no_record_text);
            }
            if (this.activity.mState == 1)
            {
                ToastUtils.showToast(R.string.ss_pattern_update);
            }
            // For example, nextPage 4 means the next pull-up loads page 4, while 0 ends paging.
            this.activity.currentPage = response.getData().getNextPage();
        }
        else if (this.activity.mState == 0)
        {
            this.activity.showLoadFailView();
        }
        else if (TextUtils.isEmpty(response.getTips()))
        {
            // A failing status without tips falls back to a generic request-failure text.
            ToastUtils.showToast(R.string.requestfalse);
        }
        else
        {
            ToastUtils.showToastMessage(response.getTips());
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
            // When a refresh or page load fails, the current list stays and only a toast is shown.
            ToastUtils.showToastMessage(this.activity.getString(R.string.data_refresh_fail));
        }
    }
    
    @Override
    public void onFinish()
    {
        super.onFinish();
        // A pull spinner that is still running is stopped here, since onError does not stop it.
        if ((this.activity.listView != null) && (this.activity.listView.isRefreshing()))
        {
            this.activity.listView.onRefreshComplete();
        }
        if (this.activity.listView != null)
        {
            // currentPage 0 leaves only pull-down refresh enabled.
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
