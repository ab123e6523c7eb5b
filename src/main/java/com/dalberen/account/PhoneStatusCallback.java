/*
 * Routes the reply to the phone status check: sts "0" with status "0" requests a register code,
 * sts "0" with status "1" requests a login code, and sts "1" shows a phone-status error. The
 * verify button is disabled in onStart and re-enabled on every path except the two code requests,
 * which leave it to the code callbacks.
 */
package com.dalberen.account;

import android.text.TextUtils;

import com.dalberen.R;
import com.dalberen.account.bean.PhoneStatusBean;
import com.dalberen.framework.request.ApiCallback;
import com.dalberen.framework.util.AppUtils;
import com.dalberen.framework.util.StatisticsHelper;
import com.dalberen.framework.util.ToastUtils;

class PhoneStatusCallback extends ApiCallback {

	final LoginActivity activity;

	final String phone;

	PhoneStatusCallback(LoginActivity act, Class clz, String phoneNumber) {
		super(clz);
		this.activity = act;
		this.phone = phoneNumber;
	}

	@Override
	public void onStart() {
		super.onStart();
		// Disabling here stops repeated taps from sending parallel checks while this one is in
		// flight.
		activity.verifyButton.setEnabled(false);
	}

	@Override
	public void onData(Object data) {
		PhoneStatusBean bean = (PhoneStatusBean) data;
		// A null bean is treated as a network error and also logged as a login_tag event with the
		// version name.
		if (bean == null) {
			StatisticsHelper.recordEventWithParam(activity.getApplicationContext(), "login_tag",
					"check login phone status versioname =" + AppUtils.getVersionName(activity.getApplicationContext()));
			ToastUtils.showToast(R.string.network_error);
			activity.verifyButton.setEnabled(true);
		} else if (!TextUtils.isEmpty(bean.sts)) {
			if ("0".equals(bean.sts)) {
				if (!TextUtils.isEmpty(bean.status)) {
					if ("0".equals(bean.status)) {
						activity.sendRegisterCode(phone);
					} else if ("1".equals(bean.status)) {
						activity.sendLoginCode(phone);
					} else {
						activity.verifyButton.setEnabled(true);
					}
				} else {
					activity.verifyButton.setEnabled(true);
				}
			} else if ("1".equals(bean.sts)) {
				ToastUtils.showToast(R.string.phone_status_error_message);
				activity.verifyButton.setEnabled(true);
			} else {
				activity.verifyButton.setEnabled(true);
			}
		} else {
			ToastUtils.showToast(R.string.error_message);
			activity.verifyButton.setEnabled(true);
		}
	}

	@Override
	public void onFinish() {
		super.onFinish();
	}
}
