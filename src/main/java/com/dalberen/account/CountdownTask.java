/*
 * Counts down the verification-code button on a background thread, publishing each remaining
 * second to the UI thread. There it is shown as the button text, and the button is kept disabled.
 * At the end the button shows the resend label and is enabled only if the phone input has at least
 * 11 characters. The task also sets LoginActivity's agreed flag and verifyTask field.
 */
package com.dalberen.account;

import android.os.AsyncTask;
import android.text.TextUtils;

import com.dalberen.R;

class CountdownTask extends AsyncTask<Void, Integer, Void> {
	final LoginActivity activity;
	private int countdownSeconds = 60;

	CountdownTask(LoginActivity activity) {
		this.activity = activity;
	}

	protected Void countdown(Void... params) {
		while (true) {
			if (this.countdownSeconds < 0) {
				return null;
			}

			// The post-decrement publishes 60 down to 0, which is 61 ticks about one second apart,
			// and the loop ends once the counter reaches -1.
			this.publishProgress(this.countdownSeconds--);

			try {
				Thread.sleep(1000L);
			} catch (InterruptedException e) {
				e.printStackTrace();
			}
		}
	}

	protected void onCountdownFinished(Void result) {
		super.onPostExecute(result);
		this.activity.verifyButton.setText(R.string.button_resend_verify_code);
		// A 10-character entry leaves the button disabled, and an 11-character entry enables it.
		if (!TextUtils.isEmpty(this.activity.phoneInput.getText().toString()) && this.activity.phoneInput.getText().toString().length() >= 11) {
			this.activity.verifyButton.setEnabled(true);
		} else {
			this.activity.verifyButton.setEnabled(false);
		}

		this.activity.agreed = true;
		this.activity.verifyTask = null;
	}

	protected void onCountdownTick(Integer... seconds) {
		super.onProgressUpdate(seconds);
		if (seconds != null && seconds.length > 0) {
			this.activity.verifyButton.setText(seconds[0] + "秒");
		}

		this.activity.verifyButton.setEnabled(false);
		this.activity.agreed = false;
	}

	@Override
	protected Void doInBackground(Void... params) {
		return this.countdown(params);
	}

	@Override
	protected void onCancelled() {
		super.onCancelled();
	}

	@Override
	protected void onPostExecute(Void result) {
		this.onCountdownFinished(result);
	}

	@Override
	protected void onProgressUpdate(Integer... seconds) {
		this.onCountdownTick(seconds);
	}
}
