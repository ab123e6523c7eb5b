package com.baidu.mapapi.model;

/**
 * Stand-in for Baidu map bounds; the stand-in map does not move, so the points are not kept.
 */
public class LatLngBounds {

	public static class Builder {

		public Builder include(LatLng point) {
			return this;
		}

		public LatLngBounds build() {
			return new LatLngBounds();
		}
	}
}
