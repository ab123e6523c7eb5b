/*
 * API callback for the express form submission. onStart disables the submit button and the four
 * edit fields and shows the loading view, and onFinish re-enables them and hides the views again.
 * Between the two, onData decides whether the submission succeeded and closes the screen with a
 * result only on success.
 */
package com.dalberen.order;

import android.content.Intent;
import android.text.TextUtils;

import com.dalberen.R;
import com.dalberen.framework.bean.response.ResponseStatusBean;
import com.dalberen.framework.request.ApiCallback;
import com.dalberen.framework.util.LogUtils;
import com.dalberen.framework.util.ToastUtils;

class FillExpressSubmitCallback extends ApiCallback {
	final FillExpressActivity activity;

	FillExpressSubmitCallback(FillExpressActivity activity, Class responseClass) {
		super(responseClass);
		this.activity = activity;
	}

	@Override
	public void onData(Object data) {
		ResponseStatusBean responseData = (ResponseStatusBean)data;
		if (responseData == null) {
			ToastUtils.showToast(R.string.data_submit_fail);
		} else {
			// Success needs status 201, a non-null data part and that part's status true; e.g.
			// status 201 with a false inner status still counts as a failure.
			if (responseData.getStatus() == 201 && responseData.getData() != null) {
				if (responseData.getData().getStatus() == true) {
					Intent intent = new Intent();
					intent.putExtra("data", "success");
					activity.setResult(1, intent);
					ToastUtils.showToast(R.string.data_submit_success);
					activity.finish();
				} else {
					// Every failure path shows the server's tips text when it has one and the
					// generic failure string when it does not.
					if (TextUtils.isEmpty(responseData.getTips())) {
						ToastUtils.showToast(R.string.data_submit_fail);
					} else {
						ToastUtils.showToastMessage(responseData.getTips());
					}
				}
			} else {
				if (TextUtils.isEmpty(responseData.getTips())) {
					ToastUtils.showToast(R.string.data_submit_fail);
				} else {
					ToastUtils.showToastMessage(responseData.getTips());
				}
			}
			// The log line sits inside the non-null branch, so a null response is never logged.
			LogUtils.debug("jsmith", "order post success:" + data.toString());
		}
	}

	@Override
	public void onError(Throwable e) {
		// A transport or parsing error gets the generic failure toast, and onFinish still restores
		// the controls.
		ToastUtils.showToast(R.string.data_submit_fail);
	}

	@Override
	public void onFinish() {
		activity.submitButton.setEnabled(true);
		activity.nameEdit.setEnabled(true);
		activity.idEdit.setEnabled(true);
		activity.moneyEdit.setEnabled(true);
		activity.reminderEdit.setEnabled(true);
		activity.setAllViewGone();
	}

	@Override
	public void onStart() {
		activity.submitButton.setEnabled(false);
		activity.nameEdit.setEnabled(false);
		activity.idEdit.setEnabled(false);
		activity.moneyEdit.setEnabled(false);
		activity.reminderEdit.setEnabled(false);
		activity.showLoadingView();
	}
}
