/*
 * Baidu location listener that writes each fix into the activity's map as my-location data and
 * stores it as selfPosition. A fix is dropped while the location, the map view or the map object
 * is null.
 */
package com.dalberen.order;

import com.baidu.location.BDLocation;
import com.baidu.location.BDLocationListener;
import com.baidu.mapapi.map.MyLocationData;
import com.baidu.mapapi.model.LatLng;

public class MapLocationListener implements BDLocationListener {

	final MapActivity activity;

	public MapLocationListener(MapActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onReceiveLocation(BDLocation location) {
		if (location != null && activity.mapView != null
				&& activity.baiduMap != null) {
			MyLocationData locationData = new MyLocationData.Builder()
					.accuracy(location.getRadius())
					.direction(100).latitude(location.getLatitude())
					.longitude(location.getLongitude()).build();
			activity.baiduMap.setMyLocationData(locationData); // 设置定位数据
			activity.selfPosition = new LatLng(location.getLatitude(),
					location.getLongitude());
		}
	}
}
