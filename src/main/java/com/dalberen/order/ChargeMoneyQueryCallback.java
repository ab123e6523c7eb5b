/*
 * Handles the reply to a fee query for ChargeMoneyActivity. It turns each returned fee entry into
 * an item in the activity's chargeItems list, then refreshes the adapter, the total text and the
 * remark view. When activity.mState is 0, onStart shows the loading view and failures show the
 * full-page fail view. For any other mState value, failures only show a toast. The callback reads
 * and writes the activity's fields directly, so those views and the list must exist before the
 * request starts.
 */
package com.dalberen.order;

import android.text.Html;
import android.text.Spanned;
import android.text.TextUtils;
import android.view.View;

import com.dalberen.R;
import com.dalberen.framework.bean.ChargeMoneyBean;
import com.dalberen.framework.bean.OrderMoneyBean;
import com.dalberen.framework.bean.OrderMoneyItemBean;
import com.dalberen.framework.bean.response.ResponseOrderMoneyBean;
import com.dalberen.framework.request.ApiCallback;
import com.dalberen.framework.util.ToastUtils;

import java.util.Iterator;

class ChargeMoneyQueryCallback extends ApiCallback {
    final ChargeMoneyActivity activity;

    ChargeMoneyQueryCallback(ChargeMoneyActivity activity,Class dataClass){
		super(dataClass);
		this.activity=activity;
	}

	@Override
	public void onStart() {
		if (activity.mState==0) {
			activity.showLoadingView();
		}
	}

	@Override
	public void onData(Object data) {
		// Runs before the null check, so the loading view is hidden whatever the outcome.
		activity.setAllViewGone();
		ResponseOrderMoneyBean responseBean =(ResponseOrderMoneyBean)data;
		if (responseBean==null){
			if (activity.mState == 0){
				activity.showLoadFailView();
			} else {
				ToastUtils.showToast(R.string.data_refresh_fail);
			}
			return;
		}
		// Success needs both status 200 and a non-null body; anything else falls to the failure
		// branch, which prefers the server's tips text over the generic message.
		if (responseBean.getStatus() == 200 && responseBean.getData()!=null) {
				OrderMoneyBean moneyBean = responseBean.getData();
				OrderMoneyItemBean orderMoneyItemBean=null;
				if(moneyBean.getFee()!=null){
					for(Iterator<OrderMoneyItemBean> it=moneyBean.getFee().iterator(); it.hasNext(); ){
						 orderMoneyItemBean=it.next();
						ChargeMoneyBean chargeMoneyBean=new ChargeMoneyBean(orderMoneyItemBean.getFeeName(),orderMoneyItemBean.getFee());
						// Entries are only appended and this method never clears chargeItems, so
						// each successful call adds to what is already in the list.
						activity.chargeItems.add(chargeMoneyBean);
					}
				}
				if (activity.chargeItems!=null && activity.chargeItems.size()>0) {
						activity.adapter.notifyDataSetChanged();
						// The text is getTotalMoney() followed by the unit string, so a total of
						// 25 shows as "25" then the unit.
						activity.totalMoneyView.setText(String.valueOf(activity.getTotalMoney())+activity.getString(R.string.order_money_unit));
				}
			if (activity.listView != null) {
					activity.listView.setVisibility(View.VISIBLE);
				}
				// Only mState 1 gets the update toast; other non-zero states refresh silently.
				if (activity.mState == 1) {
						ToastUtils.showToast(R.string.ss_pattern_update);
		}
			if(!TextUtils.isEmpty(moneyBean.getRemark())){
				activity.orderFeeTipsView.setVisibility(View.VISIBLE);
				// The remark is parsed as HTML, so markup in it is rendered rather than shown as
				// text.
				Spanned sp = Html.fromHtml(moneyBean.getRemark());
				activity.orderFeeTipsView.setText(sp);
				activity.orderFeeTipsView.setTextColor(activity.getResources().getColor(R.color.order_fee_tips_color));
			}else{
				activity.orderFeeTipsView.setVisibility(View.GONE);
			}
		} else {
			//数据刷新失败
				if (activity.mState == 0) {
					activity.showLoadFailView();
				} else {
					if (TextUtils.isEmpty(responseBean.getTips())){
						ToastUtils.showToast(R.string.data_refresh_fail);
					}else{
						ToastUtils.showToastMessage(responseBean.getTips());
					}
				}
		}
	}

	@Override
	public void onError(Throwable e) {
		// A thrown error never carries server tips, so only the generic loading-failure message
		// can be shown.
		if (activity.mState==0) {
			activity.showLoadFailView();
		}else{
			activity.setAllViewGone();
			ToastUtils.showToastMessage(activity.getString(R.string.data_loading_fail));
		}
	}

}
