package com.baidu.location;

import android.content.Context;

/**
 * Stand-in for the Baidu location client: there is no location service, so it never delivers a fix.
 */
public class LocationClient {

	private boolean started;

	public LocationClient(Context context) {
	}

	public void registerLocationListener(BDLocationListener listener) {
	}

	public void setLocOption(LocationClientOption option) {
	}

	public void start() {
		started = true;
	}

	public void stop() {
		started = false;
	}

	public boolean isStarted() {
		return started;
	}
}
