/*
 * Runnable that hides the activity's views, sends back the reason at the stored position as the
 * "data" extra with result code 1, and closes the activity.
 */
package com.dalberen.order;

import android.content.Intent;

class AbortReasonSelector implements Runnable {
	final AbortReasonSelectActivity activity;
	final int position;

	AbortReasonSelector(AbortReasonSelectActivity activity, int position) {
		this.activity = activity;
		this.position = position;
	}

	@Override
	public void run() {
		activity.setAllViewGone();
		Intent data = new Intent();
		data.putExtra("data", activity.reasons.get(position));
		activity.setResult(1, data);
		activity.finish();
	}
}
