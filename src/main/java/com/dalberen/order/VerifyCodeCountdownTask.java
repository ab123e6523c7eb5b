/*
 * Timer tick that lowers the activity's countdownSeconds by one, never below zero, then posts a
 * VerifyCodeCountdownUpdater to the UI thread.
 */
package com.dalberen.order;

import java.util.TimerTask;

class VerifyCodeCountdownTask extends TimerTask {
    final VerifyCodeActivity activity;

    VerifyCodeCountdownTask(VerifyCodeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        if (this.activity.countdownSeconds > 0) {
            this.activity.countdownSeconds--;
        }
        this.activity.runOnUiThread(new VerifyCodeCountdownUpdater(this));
    }
}
