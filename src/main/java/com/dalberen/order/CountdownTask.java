/*
 * Timer tick for OrderActivity's countdown: on the timer thread it lowers remainTime by one, never
 * below zero, and posts CountdownRunnable to the UI thread for display.
 */
package com.dalberen.order;

import java.util.TimerTask;

class CountdownTask extends TimerTask {

	final OrderActivity activity;

	CountdownTask(OrderActivity activity) {
		this.activity = activity;
	}

	@Override
	public void run() {
		if (activity.slideButton != null) {
			if (activity.remainTime > 0) {
				activity.remainTime--;
			}
			activity.runOnUiThread(new CountdownRunnable(this));
		} else if (activity.countdownTimer != null) {
			activity.countdownTimer.cancel();
			activity.countdownTimer = null;
		}
	}
}
