package com.baidu.mapapi.search.core;

import com.baidu.mapapi.model.LatLng;

/**
 * Stand-in for a Baidu route node: a place on a route.
 */
public class RouteNode {

	private LatLng location;

	public LatLng getLocation() {
		return location;
	}
}
