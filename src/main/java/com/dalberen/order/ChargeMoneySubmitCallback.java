/*
 * Handles the reply to a charge submission. onStart disables the submit button and shows loading,
 * and onFinish re-enables the button and hides the views. onData decides the outcome: status 201
 * sets result code 1 with "data"="success" and "refresh_data"=true, toasts success and closes the
 * activity. Any other status shows the server tips, or a generic failure toast when the tips are
 * empty.
 */
package com.dalberen.order;

import android.content.Intent;
import android.text.TextUtils;

import com.dalberen.R;
import com.dalberen.framework.bean.response.ResponseStatusBean;
import com.dalberen.framework.request.ApiCallback;
import com.dalberen.framework.util.LogUtils;
import com.dalberen.framework.util.ToastUtils;

class ChargeMoneySubmitCallback extends ApiCallback{
	final ChargeMoneyActivity activity;
	ChargeMoneySubmitCallback(ChargeMoneyActivity activity,Class dataClass){
		super(dataClass);
		this.activity=activity;
	}

	@Override
	public void onStart() {
		activity.submitButton.setEnabled(false);
		activity.showLoadingView();
	}

	@Override
	public void onData(Object data) {
		ResponseStatusBean responseStatusBean=(ResponseStatusBean)data;
		if (responseStatusBean==null){
			ToastUtils.showToast(R.string.data_submit_fail);
		}else{
			if (responseStatusBean.getStatus()==201 ){
				Intent intent = new Intent();
				intent.putExtra("data", "success");
				intent.putExtra("refresh_data", true);
				activity.setResult(1,intent);
				ToastUtils.showToast(R.string.data_submit_success);
				activity.finish();
			} else {
				if (TextUtils.isEmpty(responseStatusBean.getTips())){
					ToastUtils.showToast(R.string.data_submit_fail);
				}else{
					ToastUtils.showToastMessage(responseStatusBean.getTips());
				}
			}
			// Logged for every non-null response, whether or not the status was 201.
			LogUtils.debug("ordertag","order post success:"+data.toString());
		}
	}

	@Override
	public void onError(Throwable e) {
		ToastUtils.showToast(R.string.data_submit_fail);
	}

	@Override
	public void onFinish() {
		activity.submitButton.setEnabled(true);
		activity.setAllViewGone();
	}
}
