package com.baidu.mapapi.search.route;

/**
 * Stand-in for the ends of a Baidu walking route search; the stand-in does not search, so they are
 * not kept.
 */
public class WalkingRoutePlanOption {

	public WalkingRoutePlanOption from(PlanNode from) {
		return this;
	}

	public WalkingRoutePlanOption to(PlanNode to) {
		return this;
	}
}
