/*
 * Handles the withdrawal request for one amount. On status 201 it opens the cash detail screen
 * with request code 2. When a card is selected, it also passes that card's bank type and account
 * together with the amount. Any other outcome shows a toast, preferring the server's tips.
 * onFinish hides the status views and re-enables the commit button.
 */
package com.dalberen.user;

import android.content.Intent;
import android.text.TextUtils;

import com.dalberen.R;
import com.dalberen.cash.CashDetailActivity;
import com.dalberen.framework.bean.CardBean;
import com.dalberen.framework.bean.CashExtractInfo;
import com.dalberen.framework.bean.response.ResponseCardBean;
import com.dalberen.framework.request.ApiCallback;
import com.dalberen.framework.util.ToastUtils;

class CashApplyCallback extends ApiCallback
{
    final CashActivity activity;
    /**
     * This is the amount string as it was given to the request. It goes unchanged into the detail
     * screen's extra.
     */
    final String amount;
    
    CashApplyCallback(CashActivity activity, Class cls, String amount)
    {
        super(cls);
        this.activity = activity;
        this.amount = amount;
    }
    
    @Override
    public void onStart()
    {
        this.activity.showLoadingView();
    }
    
    @Override
    public void onData(Object result)
    {
        ResponseCardBean response = (ResponseCardBean)result;
        if (response == null)
        {
            ToastUtils.showToast(R.string.data_cash_fail);
        }
        else
        {
            if (response.getStatus() == 201)
            {
                Intent intent = new Intent(activity, CashDetailActivity.class);
                // With no adapter or no selected card, the detail screen still opens, only without
                // the "cash_extract_info" extra.
                if (this.activity.cardAdapter != null)
                {
                    CardBean card = this.activity.cardAdapter.getSelectedCard();
                    if (card != null)
                    {
                        intent.putExtra("cash_extract_info", new CashExtractInfo(card.getBank_type(), card.getAccount(), this.amount));
                    }
                }
                this.activity.startActivityForResult(intent, 2);
            }
            else if (!TextUtils.isEmpty(response.getTips()))
            {
                ToastUtils.showToastMessage(response.getTips());
            }
            else
            {
                ToastUtils.showToast(R.string.data_cash_fail);
            }
        }
    }
    
    @Override
    public void onError(Throwable error)
    {
        // A transport error uses the same failure text as a null response.
        ToastUtils.showToast(R.string.data_cash_fail);
    }
    
    @Override
    public void onFinish()
    {
        super.onFinish();
        // The status views are hidden only when the commit button exists.
        if (this.activity.commitButton != null)
        {
            this.activity.setAllViewGone();
            this.activity.commitButton.setEnabled(true);
        }
    }
}
