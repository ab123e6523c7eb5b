/*
 * Handles one quick register request from the login screen, in the same order of calls as the
 * phone login: onStart locks all inputs, onData branches on the reply's sts code, and onFinish
 * unlocks only the text fields and sign reminder. Here "0" is success and hands the session to
 * submitLogin before fetchUserAuthority, "1" is an error shown with the server message, and every
 * other code, null included, just restores the login and verify buttons.
 */
package com.dalberen.account;

import android.text.TextUtils;

import com.dalberen.R;
import com.dalberen.account.bean.UserBean;
import com.dalberen.framework.request.ApiCallback;
import com.dalberen.framework.util.AppUtils;
import com.dalberen.framework.util.StatisticsHelper;
import com.dalberen.framework.util.ToastUtils;

/**
 * Handles the phone-plus-code quick register response. On success it hands the session to the
 * activity and moves on to the authority check.
 */
class QuickRegisterCallback extends ApiCallback {
	/**
	 * Screen whose buttons, fields and agreed flag these methods toggle.
	 */
	final LoginActivity activity;
	/**
	 * Typed phone number, passed on to submitLogin on success since the reply has none.
	 */
	final String phone;

	/**
	 * beanClass goes to ApiCallback unchanged; onData casts every non-null result to UserBean, so
	 * a result of any other class throws there.
	 */
	QuickRegisterCallback(LoginActivity activity, Class beanClass, String phone) {
		super(beanClass);
		this.activity = activity;
		this.phone = phone;
	}

	/**
	 * Locks every input while the request runs. onFinish re-enables only the sign reminder and the
	 * two text fields; the login and verify buttons are restored per result.
	 */
	@Override
	public void onStart() {
		super.onStart();
		this.activity.loginButton.setText("稍等，登录中...");
		this.activity.loginButton.setEnabled(false);
		this.activity.signReminder.setEnabled(false);
		this.activity.verifyButton.setEnabled(false);
		this.activity.phoneInput.setEnabled(false);
		this.activity.verifyCodeInput.setEnabled(false);
	}

	@Override
	public void onData(Object result) {
		// A null result gets the network-error toast and a statistics event tagged as an
		// unregistered login.
		UserBean bean = (UserBean) result;
		if (bean == null) {
			StatisticsHelper.recordEventWithParam(this.activity.getApplicationContext(), "login_tag", "unregister login versioname =" + AppUtils.getVersionName(this.activity.getApplicationContext()));
			ToastUtils.showToast(R.string.network_error);
			this.activity.loginButton.setText(R.string.button_login_text);
			this.activity.loginButton.setEnabled(true);
			// The verify button comes back only when agreed is true. CountdownTask keeps agreed
			// false while its countdown runs, so the resend button stays off mid-countdown.
			if (this.activity.agreed) {
				this.activity.verifyButton.setEnabled(true);
			} else {
				this.activity.verifyButton.setEnabled(false);
			}
		} else if ("0".equals(bean.getSts())) {
			String uid = bean.getUid();
			String sec = bean.getSec();
			String passid = bean.getPassid();
			String token = bean.getToken();
			String usermod = bean.getUsermod();
			bean.getUsername();
			// The null argument fills the user name slot. The login button is not restored on this
			// path and stays disabled.
			this.activity.submitLogin(this.activity, uid, passid, token, sec, null, this.phone, usermod);
			this.activity.fetchUserAuthority();
		} else if ("1".equals(bean.getSts())) {
			this.activity.loginButton.setText(R.string.button_login_text);
			this.activity.loginButton.setEnabled(true);
			if (this.activity.agreed) {
				this.activity.verifyButton.setEnabled(true);
			} else {
				this.activity.verifyButton.setEnabled(false);
			}

			// An empty or null msg falls back to the generic error string.
			if (!TextUtils.isEmpty(bean.getMsg())) {
				ToastUtils.showToastMessage(bean.getMsg());
			} else {
				ToastUtils.showToast(R.string.error_message);
			}
		} else {
			this.activity.loginButton.setText(R.string.button_login_text);
			this.activity.loginButton.setEnabled(true);
			if (this.activity.agreed) {
				this.activity.verifyButton.setEnabled(true);
			} else {
				this.activity.verifyButton.setEnabled(false);
			}
		}

	}

	@Override
	public void onFinish() {
		super.onFinish();
		this.activity.signReminder.setEnabled(true);
		this.activity.phoneInput.setEnabled(true);
		this.activity.verifyCodeInput.setEnabled(true);
	}
}
