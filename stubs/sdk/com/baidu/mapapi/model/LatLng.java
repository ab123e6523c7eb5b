package com.baidu.mapapi.model;

/**
 * Stand-in for a Baidu map position: latitude and longitude in degrees.
 */
public class LatLng {

	public final double latitude, longitude;

	public LatLng(double latitude, double longitude) {
		this.latitude = latitude;
		this.longitude = longitude;
	}
}
