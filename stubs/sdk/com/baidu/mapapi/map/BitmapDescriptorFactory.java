package com.baidu.mapapi.map;

/**
 * Stand-in for the Baidu map icon factory.
 */
public class BitmapDescriptorFactory {

	/**
	 * resId is ignored here, where the real factory builds the icon from that resource.
	 */
	public static BitmapDescriptor fromResource(int resId) {
		return new BitmapDescriptor();
	}
}
