/*
 * Keeps OrderActivity's countdown in step with the screen. When the screen turns off it stops the
 * timer and records the time. When it turns on it subtracts the whole seconds spent off from
 * remainTime. If that gap covers the remaining time the activity finishes; otherwise the countdown
 * restarts from the reduced value.
 */
package com.dalberen.order;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.dalberen.framework.util.LogUtils;

// 监听屏幕状态
class ScreenStateReceiver extends BroadcastReceiver {

	final OrderActivity activity;

	ScreenStateReceiver(OrderActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onReceive(Context context, Intent intent) {
		if (intent != null) {
			String action = intent.getAction();
			if (action != null) {
				if (action.equals(Intent.ACTION_SCREEN_ON)) {
					// A screenOffTime of 0 means no screen-off was recorded, so nothing is
					// subtracted.
					if (activity.screenOffTime != 0) {
						long currentTime = System.currentTimeMillis();
						// Integer division drops the partial second, so 95,900 ms off gives a diff
						// of 95.
						int diff = (int) ((currentTime - activity.screenOffTime) / 1000);
						LogUtils.debug("tester", "screen off"
								+ (currentTime - activity.screenOffTime));
						LogUtils.debug("tester", "screen off" + diff);
						if (diff >= activity.remainTime) {
							activity.finish();
						} else {
							activity.remainTime -= diff;
							activity.startCountdown();
						}
					}
				} else if (action.equals(Intent.ACTION_SCREEN_OFF)) {
					if (activity.countdownTimer != null) {
						activity.countdownTimer.cancel();
						activity.countdownTimer = null;
						activity.countdownTask = null;
					}
					activity.screenOffTime = System.currentTimeMillis();
					LogUtils.debug("tester", "screen off" + activity.screenOffTime);
				}
			}
		}
	}
}
