package com.baidu.mapapi.map;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for the Baidu map: keeps the overlays added to it in a list and the my-location switch;
 * there is no map service, so it draws nothing, does not move and is never clicked.
 */
public class BaiduMap {

	public final List<Overlay> overlays = new ArrayList<Overlay>();
	private boolean myLocationEnabled;

	public interface OnMarkerClickListener {
	}

	public interface OnPolylineClickListener {
	}

	public Overlay addOverlay(OverlayOptions options) {
		Overlay overlay = options.create();
		overlay.map = this;
		overlays.add(overlay);
		return overlay;
	}

	public void clear() {
		overlays.clear();
	}

	public void animateMapStatus(MapStatusUpdate update) {
	}

	public void setMapStatus(MapStatusUpdate update) {
	}

	public void setMyLocationConfigeration(MyLocationConfiguration configuration) {
	}

	public void setMyLocationEnabled(boolean enabled) {
		myLocationEnabled = enabled;
	}

	public boolean isMyLocationEnabled() {
		return myLocationEnabled;
	}

	/**
	 * The data is dropped here, whereas the real map draws it as the location marker.
	 */
	public void setMyLocationData(MyLocationData data) {
	}

	public void setOnMarkerClickListener(OnMarkerClickListener listener) {
	}
}
