package com.baidu.mapapi.search.route;

import com.baidu.mapapi.model.LatLng;

/**
 * Stand-in for an end of a Baidu route search; the stand-in does not search, so it is not kept.
 */
public class PlanNode {

	public static PlanNode withLocation(LatLng location) {
		return new PlanNode();
	}
}
