/*
 * Broadcast receiver held by OrderDetailActivity that acts only on the alliance.download.fail
 * action. It records an upgrade statistics event, then calls UmengUpdateAgent.a with the
 * application context and with the activity's updateListener. A null intent or any other action is
 * ignored.
 */
package com.dalberen.order;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.dalberen.MainApplication;
import com.pelvivia.log.Statistics;
import com.umeng.update.UmengUpdateAgent;

// allian download failed
class DownloadFailReceiver extends BroadcastReceiver {

	final OrderDetailActivity activity;

	DownloadFailReceiver(OrderDetailActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onReceive(Context context, Intent intent) {
		if (intent != null) {
			String action = intent.getAction();

			if ("alliance.download.fail".equals(action)) {
				Statistics.onEvent(activity.getApplicationContext(), "upgrade",
						"md5 length != 32");

				UmengUpdateAgent.a(MainApplication.appContext);
				UmengUpdateAgent.a(activity.updateListener);
			}
		}
	}
}
