package com.baidu.location;

/**
 * Stand-in for a Baidu location fix: position and accuracy radius in metres.
 */
public class BDLocation {

	double latitude, longitude;
	float radius;

	public double getLatitude() {
		return latitude;
	}

	public double getLongitude() {
		return longitude;
	}

	public float getRadius() {
		return radius;
	}
}
