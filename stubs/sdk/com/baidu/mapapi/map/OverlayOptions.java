package com.baidu.mapapi.map;

/**
 * Stand-in for the options of an overlay; create() builds the overlay BaiduMap.addOverlay adds.
 */
public abstract class OverlayOptions {

	Overlay create() {
		return new Overlay();
	}
}
