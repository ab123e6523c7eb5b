package com.baidu.mapapi.map;

/**
 * Stand-in for the Baidu map my-location layer settings; nothing is drawn, so they are not kept.
 */
public class MyLocationConfiguration {

	/**
	 * Only NORMAL here; Baidu also has FOLLOWING and COMPASS.
	 */
	public enum LocationMode {
		NORMAL
	}

	public MyLocationConfiguration(LocationMode mode, boolean showDirection, BitmapDescriptor icon) {
	}
}
