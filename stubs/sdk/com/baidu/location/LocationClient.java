package com.baidu.location;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

/**
 * Stand-in for the Baidu location client: there is no location service. The device's position is
 * the setting "dalberen.location" ("latitude,longitude", a Java system property); while started,
 * the client delivers it to its listener on the main thread every scan span, and delivers nothing
 * when the setting is unset.
 */
public class LocationClient {

	private boolean started;
	private BDLocationListener listener;
	private LocationClientOption option = new LocationClientOption();
	private final Handler handler = new Handler(Looper.getMainLooper());

	public LocationClient(Context context) {
	}

	public void registerLocationListener(BDLocationListener listener) {
		this.listener = listener;
	}

	public void setLocOption(LocationClientOption option) {
		this.option = option;
	}

	public void start() {
		started = true;
		handler.post(new Runnable() {
			@Override
			public void run() {
				String position = System.getProperty("dalberen.location");
				if (!started) {
					return;
				}
				if (position != null && listener != null) {
					BDLocation location = new BDLocation();
					location.latitude = Double.parseDouble(position.split(",")[0].trim());
					location.longitude = Double.parseDouble(position.split(",")[1].trim());
					// The radius is always 10 here, where the real client reports each fix's own
					// accuracy.
					location.radius = 10;
					listener.onReceiveLocation(location);
				}
				if (option.scanSpan >= 1000) {
					handler.postDelayed(this, option.scanSpan);
				}
			}
		});
	}

	/**
	 * This only clears the flag, so the next posted run returns early and no more fixes come.
	 */
	public void stop() {
		started = false;
	}

	public boolean isStarted() {
		return started;
	}
}
