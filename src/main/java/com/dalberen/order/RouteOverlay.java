/*
 * Supplies the start and end markers for a route drawn by RouteOverlayBase on a BaiduMap. Both
 * icons are returned only while MapActivity.isRouting is true; otherwise both getters return null.
 */
package com.dalberen.order;

import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.BitmapDescriptor;
import com.baidu.mapapi.map.BitmapDescriptorFactory;
import com.dalberen.R;
import com.dalberen.order.map.RouteOverlayBase;

class RouteOverlay extends RouteOverlayBase {

	final MapActivity activity;

	/**
	 * @param baiduMap
	 *            该 RouteOverlay 引用的 BaiduMap 对象
	 */
	public RouteOverlay(MapActivity activity, BaiduMap baiduMap) {
		super(baiduMap);
		this.activity = activity;
	}

	@Override
	public BitmapDescriptor getStartIcon() {
		return activity.isRouting ? BitmapDescriptorFactory.fromResource(R.drawable.position_start_icon) : null;
	}

	@Override
	public BitmapDescriptor getEndIcon() {
		return activity.isRouting ? BitmapDescriptorFactory.fromResource(R.drawable.position_end_icon) : null;
	}
}
