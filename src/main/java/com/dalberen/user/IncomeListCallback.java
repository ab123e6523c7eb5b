/*
 * Fills the income list and the total income text from paged responses. mState selects the
 * behaviour: 0 uses the full-screen loading and fail views, 1 (pull-down) replaces the list and
 * shows an update toast, and 2 (pull-up) appends the page. The response's next page is stored in
 * currentPage. The refresh listener requests that page on the next pull-up, and onFinish checks it
 * to allow or block pulling up.
 */
package com.dalberen.user;

import android.text.TextUtils;
import android.view.View;

import com.dalberen.R;
import com.dalberen.framework.bean.IncomeBean;
import com.dalberen.framework.bean.response.ResponseIncomeBean;
import com.dalberen.framework.request.ApiCallback;
import com.dalberen.framework.util.ToastUtils;

import pulltorefresh.library.PullToRefreshBase;

class IncomeListCallback extends ApiCallback
{
    final IncomeActivity activity;
    
    IncomeListCallback(IncomeActivity activity, Class cls)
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
        // Status views are hidden first, so each branch below starts with no overlay showing.
        this.activity.setAllViewGone();
        ResponseIncomeBean response = (ResponseIncomeBean)result;
        if (response == null)
        {
            if (this.activity.mState == 0)
            {
                this.activity.showLoadFailView();
            }
            else
            {
                ToastUtils.showToast(R.string.data_loading_fail);
            }
        }
        else if ((response.getStatus() == 200) && (response.getData() != null))
        {
            // A 200 with data but no list shows the no-data view and leaves the total unchanged,
            // but it still stores the next page below.
            if (response.getData().getList() != null)
            {
                if (this.activity.mState != 2)
                {
                    this.activity.incomes.clear();
                }
                for (IncomeBean item : response.getData().getList())
                {
                    this.activity.incomes.add(item);
                }
                this.activity.adapter.notifyDataSetChanged();
                // The total comes from the same response and replaces the previous text, even when
                // a page is only being appended.
                this.activity.totalMoneyView.setText(response.getData().getTotalIncome());
                if (this.activity.incomes.size() == 0)
                {
                    // This is tested on the merged list, so an empty appended page keeps existing
                    // incomes visible.
                    this.activity.showNoDataView(R.string.order_no_record_text);
                }
                else
                {
                    this.activity.listView.setVisibility(View.VISIBLE);
                    this.activity.setAllViewGone();
                }
            }
            else
            {
                this.activity.showNoDataView(R.string.order_no_record_text);
            }
            if (this.activity.mState == 1)
            {
                ToastUtils.showToast(R.string.ss_pattern_update);
            }
            // This is set in both the list and no-list cases. For example, nextPage 0 here makes
            // onFinish limit the list to pulling from the start.
            this.activity.currentPage = response.getData().getNextPage();
        }
        else if (this.activity.mState == 0)
        {
            this.activity.showLoadFailView();
        }
        else if (TextUtils.isEmpty(response.getTips()))
        {
            // A failing status with no tips falls back to a generic request-failure text.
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
            ToastUtils.showToast(R.string.data_loading_fail);
        }
    }
    
    @Override
    public void onFinish()
    {
        super.onFinish();
        if ((this.activity.listView != null) && (this.activity.listView.isRefreshing()))
        {
            // onError does not stop the pull spinner, so it is stopped here.
            this.activity.listView.onRefreshComplete();
        }
        if (this.activity.listView != null)
        {
            // currentPage 0 means there is no further page, so pulling up is turned off.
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
