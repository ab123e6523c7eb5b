package com.baidu.mapapi.map;

/**
 * Stand-in for an overlay added to a BaiduMap; remove() takes it off that map's list.
 */
public class Overlay {

	BaiduMap map;

	public void remove() {
		if (map != null) {
			map.overlays.remove(this);
		}
	}
}
