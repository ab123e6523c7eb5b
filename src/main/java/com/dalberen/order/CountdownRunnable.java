/*
 * Runs on the UI thread for each tick posted by CountdownTask and shows OrderActivity's remaining
 * seconds on the slide button. At zero it disables the order actions, stops the timer and returns
 * to MainActivity. Otherwise it locks or unlocks the slide button depending on whether a request
 * is loading.
 */
package com.dalberen.order;

import android.content.Intent;
import android.view.View;

import com.dalberen.framework.util.DateUtils;
import com.dalberen.home.MainActivity;

class CountdownRunnable implements Runnable {

	final CountdownTask task;

	CountdownRunnable(CountdownTask task) {
		this.task = task;
	}

	@Override
	public void run() {
		if (task.activity.remainTime <= 0) {
			task.activity.getTitleBar().hideRightViews();
			task.activity.slideButton.setSlidable(false);
			if (task.activity.countdownTimer != null) {
				task.activity.countdownTimer.cancel();
				task.activity.countdownTimer = null;
			}
			task.activity.slideButton.setButtonText(DateUtils
					.formatMinutesSeconds(task.activity.remainTime));
			// Runnables posted before the timer was cancelled can still arrive; this check keeps
			// them from opening MainActivity a second time.
			if (!task.activity.isFinishing()) {
				Intent intent = new Intent(task.activity, MainActivity.class);
				task.activity.startActivity(intent);
				task.activity.finish();
			}
		} else {
			if (task.activity.isLoading()) {
				task.activity.slideButton.setSlidable(false);
				task.activity.getTitleBar().getRightText().setEnabled(false);
				task.activity.slideButton.setButtonText(DateUtils
						.formatMinutesSeconds(task.activity.remainTime));
			} else {
				task.activity.slideButton.setSlidable(true);
				task.activity.getTitleBar().getRightText().setVisibility(View.VISIBLE);
				task.activity.slideButton.setButtonText(DateUtils
						.formatMinutesSeconds(task.activity.remainTime));
			}
		}
	}
}
