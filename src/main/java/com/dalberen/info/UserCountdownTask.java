/*
 * Timer tick for UserPhoneActivity. It lowers the shared countdown only while it is above zero, so
 * the value never goes negative, and posts UserCountdownUpdater to the UI thread. With no verify
 * button, it cancels any running timer instead.
 */
package com.dalberen.info;

import java.util.TimerTask;

class UserCountdownTask extends TimerTask {
    final UserSendCodeCallback callback;

    UserCountdownTask(UserSendCodeCallback callback) {
        this.callback = callback;
    }

    @Override
    public void run() {
        if (callback.activity.verifyButton != null) {
            if (callback.activity.countdown > 0) {
                callback.activity.countdown--;
            }
            callback.activity.runOnUiThread(new UserCountdownUpdater(this));
        } else if (callback.activity.timer != null) {
            callback.activity.timer.cancel();
            callback.activity.timer = null;
        }
    }
}
