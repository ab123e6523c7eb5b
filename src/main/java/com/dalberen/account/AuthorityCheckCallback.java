/*
 * Drives the login screen through a user-authority check and routes the user by the result.
 * onStart locks the login inputs and shows a waiting label, and onFinish unlocks them again.
 * onData reads the status code in the response and opens one of four screens. A null or failed
 * response, and onError, show a toast and log the user out. The class reads and writes
 * LoginActivity's view fields and its agreed flag, which CountdownTask also sets.
 */
package com.dalberen.account;

import android.content.Intent;

import com.dalberen.R;
import com.dalberen.account.session.SessionManager;
import com.dalberen.framework.bean.response.ResponseUserAuthorityBean;
import com.dalberen.framework.request.ApiCallback;
import com.dalberen.framework.util.ActivityStack;
import com.dalberen.framework.util.AppUtils;
import com.dalberen.framework.util.StatisticsHelper;
import com.dalberen.framework.util.ToastUtils;
import com.dalberen.home.MainActivity;
import com.dalberen.welcome.AddAddressActivity;
import com.dalberen.welcome.AddSkillsActivity;
import com.dalberen.welcome.DownloadAllianceActivity;

class AuthorityCheckCallback extends ApiCallback {
	final LoginActivity activity;

	/**
	 * beanClass is handed to ApiCallback, while onData casts its result to
	 * ResponseUserAuthorityBean, so any other class makes that cast throw into the catch block.
	 */
	AuthorityCheckCallback(LoginActivity activity, Class beanClass) {
		super(beanClass);
		this.activity = activity;
	}

	@Override
	public void onStart() {
		activity.loginButton.setText("稍等,正在验证资格...");
		activity.loginButton.setEnabled(false);
		activity.phoneInput.setEnabled(false);
		activity.verifyCodeInput.setEnabled(false);
		activity.signReminder.setEnabled(false);
		activity.verifyButton.setEnabled(false);
	}

	@Override
	public void onData(Object result) {
		// Any exception here, such as a failed cast, is recorded as a statistics event with the
		// app version name and then swallowed, so the user stays on the login screen.
		try {
			ResponseUserAuthorityBean bean = (ResponseUserAuthorityBean) result;
			Intent intent;
			// A null bean is treated like a network failure: a toast is shown and the user is
			// logged out.
			if (bean == null) {
				ToastUtils.showToast(R.string.network_error);
				AppUtils.logout();
			} else if (bean.getStatus() == 200 && bean.getData() != null) {
				// Status -1 opens the download screen with the tips and download URL, 0 opens the
				// skills screen, 1 opens the address screen and 2 opens the main screen. Any other
				// value shows nothing and does not log the user out.
				switch (bean.getData().status) {
					case -1:
						intent = new Intent(this.activity, DownloadAllianceActivity.class);
						intent.putExtra("intent_tip", bean.getTips());
						intent.putExtra("data", bean.getData().getDownurl());
						this.activity.startActivity(intent);
						// The status is saved after the new screen starts, while case 2 saves it
						// before starting MainActivity.
						SessionManager.saveUserStatus(bean.getData().status);
						ActivityStack.getInstance().finishActivitiesAbove(DownloadAllianceActivity.class);
						return;
					case 0:
						intent = new Intent(this.activity, AddSkillsActivity.class);
						this.activity.startActivity(intent);
						SessionManager.saveUserStatus(bean.getData().status);
						ActivityStack.getInstance().finishActivitiesAbove(AddSkillsActivity.class);
						return;
					case 1:
						intent = new Intent(this.activity, AddAddressActivity.class);
						this.activity.startActivity(intent);
						SessionManager.saveUserStatus(bean.getData().status);
						ActivityStack.getInstance().finishActivitiesAbove(AddAddressActivity.class);
						return;
					case 2:
						SessionManager.saveUserStatus(bean.getData().status);
						intent = new Intent(this.activity, MainActivity.class);
						this.activity.startActivity(intent);
						ActivityStack.getInstance().finishActivitiesAbove(MainActivity.class);
						return;
				}
			} else {
				// A non-200 status, or a 200 response with null data, takes the same
				// toast-and-logout path as a null bean.
				ToastUtils.showToast(R.string.network_error);
				AppUtils.logout();
			}
		} catch (Exception e) {
			StatisticsHelper.recordEventWithParam(this.activity.getApplicationContext(), "login_tag", "check user authority versioname =" + AppUtils.getVersionName(this.activity.getApplicationContext()));
			e.printStackTrace();
		}

	}

	@Override
	public void onError(Throwable error) {
		StatisticsHelper.recordEventWithParam(this.activity.getApplicationContext(), "login_tag", "check user authority versioname =" + AppUtils.getVersionName(this.activity.getApplicationContext()));
		// The certificate error text is shown whatever the Throwable is.
		ToastUtils.showToastMessage(this.activity.getString(R.string.certificate_error_message));
		AppUtils.logout();
	}

	@Override
	public void onFinish() {
		activity.phoneInput.setEnabled(true);
		activity.verifyCodeInput.setEnabled(true);
		activity.loginButton.setText(R.string.button_login_text);
		activity.loginButton.setEnabled(true);
		activity.signReminder.setEnabled(true);
		// The verify button is re-enabled only if agreed is true. CountdownTask clears that flag
		// on each tick, so the button stays off while a countdown runs.
		if (activity.agreed) {
			activity.verifyButton.setEnabled(true);
		} else {
			activity.verifyButton.setEnabled(false);
		}

	}
}
