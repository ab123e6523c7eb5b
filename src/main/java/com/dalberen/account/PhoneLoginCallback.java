/*
 * Drives the login screen through one phone-plus-code login request. onStart locks the activity's
 * buttons and fields, onData branches on the reply's sts code, and onFinish unlocks only the text
 * fields and sign reminder, so each onData branch must restore the login and verify buttons
 * itself. The success code "1" passes the session keys to the activity and then asks for the
 * user's authority; "3" and "-1" show a message, and any other code just restores the buttons.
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
 * Same flow as QuickRegisterCallback, but for the phone login response with different sts codes:
 * "1" is success here, not "0".
 */
class PhoneLoginCallback extends ApiCallback {
	/**
	 * The screen whose widgets and agreed flag every callback step reads and writes.
	 */
	final LoginActivity activity;
	/**
	 * The typed number, kept here because the reply carries no phone and submitLogin needs it.
	 */
	final String phone;

	PhoneLoginCallback(LoginActivity activity, Class beanClass, String phone) {
		super(beanClass);
		this.activity = activity;
		this.phone = phone;
	}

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

	/**
	 * Locks every input while the request runs. onFinish re-enables the text fields and sign
	 * reminder but not the buttons.
	 */
	@Override
	public void onData(Object result) {
		// Every non-null result must be a UserBean, or this cast throws ClassCastException.
		UserBean bean = (UserBean) result;
		// A null result gets the network-error toast and a statistics event tagged as a register
		// login.
		if (bean == null) {
			StatisticsHelper.recordEventWithParam(this.activity.getApplicationContext(), "login_tag", "register login versioname =" + AppUtils.getVersionName(this.activity.getApplicationContext()));
			ToastUtils.showToast(R.string.network_error);
			this.activity.loginButton.setText(R.string.button_login_text);
			this.activity.loginButton.setEnabled(true);
			// agreed is false during a running CountdownTask, so the verify button stays disabled
			// until the countdown ends.
			if (this.activity.agreed) {
				this.activity.verifyButton.setEnabled(true);
			} else {
				this.activity.verifyButton.setEnabled(false);
			}
		} else if ("1".equals(bean.getSts())) {
			String uid = bean.getUid();
			String sec = bean.getSec();
			String passid = bean.getPassid();
			String token = bean.getToken();
			String usermod = bean.getUsermod();
			bean.getUsername();
			// Arguments follow the order of SessionManager.saveLoginInfo, with null in the user
			// name slot. This branch leaves the login button disabled with its waiting text.
			this.activity.submitLogin(this.activity, uid, passid, token, sec, null, this.phone, usermod);
			this.activity.fetchUserAuthority();
		} else if ("3".equals(bean.getSts())) {
			this.activity.loginButton.setText(R.string.button_login_text);
			this.activity.loginButton.setEnabled(true);
			if (this.activity.agreed) {
				this.activity.verifyButton.setEnabled(true);
			} else {
				this.activity.verifyButton.setEnabled(false);
			}

			// A server message wins; an empty or null one falls back to the verification-code
			// prompt.
			if (!TextUtils.isEmpty(bean.getMsg())) {
				ToastUtils.showToastMessage(bean.getMsg());
			} else {
				ToastUtils.showToast(R.string.please_input_verification_code);
			}
		} else if ("-1".equals(bean.getSts())) {
			this.activity.loginButton.setText(R.string.button_login_text);
			this.activity.loginButton.setEnabled(true);
			if (this.activity.agreed) {
				this.activity.verifyButton.setEnabled(true);
			} else {
				this.activity.verifyButton.setEnabled(false);
			}

			ToastUtils.showToastMessage("登录失败");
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
