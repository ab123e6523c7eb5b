package com.baidu.mapapi;

import android.content.Context;

/**
 * Stand-in for the Baidu map SDK initialiser: there is no map service, so there is nothing to set up.
 */
public class SDKInitializer {

	/**
	 * Empty here, unlike the real call, which sets up the map engine.
	 */
	public static void initialize(Context context) {
	}
}
