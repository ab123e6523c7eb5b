/*
 * Runs on the Timer thread each second and lowers CheckUserPhoneActivity's shared countdown. It
 * posts CheckCountdownUpdater to the UI thread, or stops the timer if there is no verify button.
 */
package com.dalberen.info;

import java.util.TimerTask;

class CheckCountdownTask extends TimerTask {
    final CheckSendCodeCallback callback;

    CheckCountdownTask(CheckSendCodeCallback callback) {
        this.callback = callback;
    }

    @Override
    public void run() {
        if (callback.activity.verifyButton != null) {
            callback.activity.countdown--;
            callback.activity.runOnUiThread(new CheckCountdownUpdater(this));
        } else {
            callback.activity.timer.cancel();
            callback.activity.timer = null;
        }
    }
}
