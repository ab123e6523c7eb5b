/*
 * Loads the user's cards into the cash activity's list. On status 200 with data, each card is
 * appended to the shared cards list, the adapter is refreshed and the list view is shown. mState
 * decides how failures appear: at 0 the full-screen fail view is used, otherwise a toast.
 */
package com.dalberen.user;

import android.view.View;

import com.dalberen.R;
import com.dalberen.framework.bean.CardBean;
import com.dalberen.framework.bean.response.ResponseCardBean;
import com.dalberen.framework.request.ApiCallback;
import com.dalberen.framework.util.LogUtils;
import com.dalberen.framework.util.ToastUtils;

class CashCardCallback extends ApiCallback
{
    final CashActivity activity;
    
    CashCardCallback(CashActivity activity, Class cls)
    {
        super(cls);
        this.activity = activity;
    }
    
    @Override
    public void onStart()
    {
        // The loading view appears only when mState is 0, so any other load keeps the current
        // content on screen.
        if (this.activity.mState == 0)
        {
            this.activity.showLoadingView();
        }
    }
    
    @Override
    public void onData(Object result)
    {
        ResponseCardBean response = (ResponseCardBean)result;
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
        else
        {
            if ((response.getStatus() == 200) && (response.getData() != null))
            {
                // Cards are appended to whatever the list already holds; the list is not cleared
                // here.
                for (CardBean item : response.getData())
                {
                    this.activity.cards.add(item);
                }
                this.activity.cardAdapter.notifyDataSetChanged();
                this.activity.setAllViewGone();
                if (this.activity.cardListView != null)
                {
                    this.activity.cardListView.setVisibility(View.VISIBLE);
                }
            }
            else
            {
                // This view is shown for any non-200 status as well, not only for a 200 without
                // data.
                this.activity.showNoDataView(R.string.order_no_record_text);
            }
            
            LogUtils.debug("xiaoming", "cash success:" + result.toString());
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
}
