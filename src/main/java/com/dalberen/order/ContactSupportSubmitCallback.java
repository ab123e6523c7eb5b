/*
 * Handles the reply to a contact-support submission, with the same button and loading handling as
 * the charge submission. Success needs status 201, a non-null data object and a true inner status.
 * It then sets result code 1 with "data"="success", without the refresh flag, and finishes.
 */
package com.dalberen.order;

import android.content.Intent;
import android.text.TextUtils;

import com.dalberen.R;
import com.dalberen.framework.bean.response.ResponseStatusBean;
import com.dalberen.framework.request.ApiCallback;
import com.dalberen.framework.util.ToastUtils;

class ContactSupportSubmitCallback extends ApiCallback{
	final ContactSupportActivity activity;
	ContactSupportSubmitCallback(ContactSupportActivity activity,Class dataClass){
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
			if (responseStatusBean.getStatus()==201 &&  responseStatusBean.getData()!=null ) {
				// With status 201 but a false inner status, the generic failure toast is shown and
				// any tips are ignored.
				if( responseStatusBean.getData().getStatus()){
					Intent intent = new Intent();
					intent.putExtra("data", "success");
					activity.setResult(1,intent);
					ToastUtils.showToast(R.string.data_submit_success);
					activity.finish();
				}else{
					ToastUtils.showToast(R.string.data_submit_fail);
				}
			} else {
				if (TextUtils.isEmpty(responseStatusBean.getTips())) {
					ToastUtils.showToast(R.string.data_submit_fail);
				} else {
					ToastUtils.showToastMessage(responseStatusBean.getTips());
				}
			}
		}
	}

	@Override
	public void onError(Throwable e) {
		ToastUtils.showToast(R.string.data_submit_fail);
	}

	@Override
	public void onFinish() {
		// Re-enabling here lets the user retry after a failed submission.
		activity.submitButton.setEnabled(true);
		activity.setAllViewGone();
	}
}
