/*
 * Runs on the UI thread after each countdown tick and sets the resend button's state and text from
 * countdownSeconds.
 */
package com.dalberen.order;

import com.dalberen.R;

class VerifyCodeCountdownUpdater implements Runnable {
    final VerifyCodeCountdownTask task;

    VerifyCodeCountdownUpdater(VerifyCodeCountdownTask task) {
        this.task = task;
    }

    @Override
    public void run() {
        // At zero the button is re-enabled with its plain title, and the timer is cancelled and
        // nulled so no more ticks arrive.
        if (this.task.activity.countdownSeconds <= 0) {
            this.task.activity.resendButton.setEnabled(true);
            this.task.activity.resendButton.setText(this.task.activity.getString(R.string.order_verify_code_resend_title));
            if (this.task.activity.countdownTimer != null) {
                this.task.activity.countdownTimer.cancel();
                this.task.activity.countdownTimer = null;
                return;
            }
            return;
        }
        this.task.activity.resendButton.setEnabled(false);
        // Example: with 42 seconds left the button stays disabled and shows the resend title
        // followed by "(42", the escaped character and ")".
        this.task.activity.resendButton.setText(this.task.activity.getString(R.string.order_verify_code_resend_title) + "(" + this.task.activity.countdownSeconds + "\u79d2)");
    }
}
