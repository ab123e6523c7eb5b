/*
 * Applies one countdown tick to the verify button on the UI thread. While countdown is positive,
 * it shows the number followed by the "second" string. At 0 or below, it restores and re-enables
 * the button, cancels the timer and resets countdown to 60. For example, 1 shows "1" and a second
 * string, and the next tick resets the button.
 */
package com.dalberen.info;

import android.graphics.Color;

import com.dalberen.R;

class CheckCountdownUpdater implements Runnable {
    final CheckCountdownTask task;

    CheckCountdownUpdater(CheckCountdownTask task) {
        this.task = task;
    }

    @Override
    public void run() {
        if (task.callback.activity.countdown <= 0) {
            task.callback.activity.verifyButton.setText(R.string.get_verify_code);
            task.callback.activity.verifyButton.setTextColor(Color.WHITE);
            task.callback.activity.verifyButton.setTextSize(14);
            task.callback.activity.verifyButton.setEnabled(true);
            if (task.callback.activity.timer != null) {
                task.callback.activity.timer.cancel();
                task.callback.activity.timer = null;
            }
            task.callback.activity.countdown = 60;
        } else {
            task.callback.activity.verifyButton.setText(task.callback.activity.countdown + task.callback.activity.getString(R.string.second));
        }
    }
}
