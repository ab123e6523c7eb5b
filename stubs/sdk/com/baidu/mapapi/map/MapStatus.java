package com.baidu.mapapi.map;

import com.baidu.mapapi.model.LatLng;

/**
 * Stand-in for a Baidu map camera state; the stand-in map does not move, so nothing is kept.
 */
public class MapStatus {

	public static class Builder {

		/**
		 * The target is dropped, where the real Builder keeps it for build().
		 */
		public Builder target(LatLng target) {
			return this;
		}

		public Builder zoom(float zoom) {
			return this;
		}

		public MapStatus build() {
			return new MapStatus();
		}
	}
}
