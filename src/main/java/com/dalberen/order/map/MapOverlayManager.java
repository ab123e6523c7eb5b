/*
 * Abstract base for drawing a batch of Baidu map overlays. Subclasses supply options through
 * buildOverlayOptions. drawOverlays removes the previously drawn set and adds the new one, keeping
 * the Overlay objects the map returns in overlays so that clearOverlays and zoomToFit can act on
 * them. Marker and polyline click handling is left to subclasses. Every method does nothing while
 * map is null.
 */
package com.dalberen.order.map;

import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.BaiduMap.OnMarkerClickListener;
import com.baidu.mapapi.map.BaiduMap.OnPolylineClickListener;
import com.baidu.mapapi.map.MapStatusUpdateFactory;
import com.baidu.mapapi.map.Marker;
import com.baidu.mapapi.map.Overlay;
import com.baidu.mapapi.map.OverlayOptions;
import com.baidu.mapapi.model.LatLngBounds;

import java.util.ArrayList;
import java.util.List;

public abstract class MapOverlayManager implements
        OnMarkerClickListener, OnPolylineClickListener {
    BaiduMap map = null;
    private List<OverlayOptions> overlayOptions = null;
    List<Overlay> overlays = null;

    public MapOverlayManager(BaiduMap baiduMap) {
        this.map = baiduMap;
        if(overlayOptions == null) {
            overlayOptions = new ArrayList<OverlayOptions>();
        }
        if(overlays == null) {
            overlays = new ArrayList<Overlay>();
        }
    }

    public abstract List<OverlayOptions> buildOverlayOptions();

    public final void drawOverlays() {
        if (map != null) {
            // Clearing first keeps repeated draws from stacking duplicate overlays on the map.
            clearOverlays();
            // buildOverlayOptions is called twice, once for the null check and once for the data,
            // so it must return the same content on each call.
            if (buildOverlayOptions() != null) {
                overlayOptions.addAll(buildOverlayOptions());
            }
            for (OverlayOptions option : overlayOptions) {
                overlays.add(map.addOverlay(option));
            }
        }
    }

    public final void clearOverlays() {
        if (map != null) {
            for (Overlay overlay : overlays) {
                overlay.remove();
            }
            // Both lists are emptied together so that the options and the drawn overlays stay in
            // step.
            overlayOptions.clear();
            overlays.clear();
        }
    }

    // Moves the map so that all marker overlays are visible
    public void zoomToFit() {
        // An empty overlay list is skipped. Only Marker positions feed the bounds, so polylines do
        // not affect the fitted area.
        if (map != null && overlays.size() > 0) {
            LatLngBounds.Builder builder = new LatLngBounds.Builder();
            for (Overlay overlay : overlays) {
                if (overlay instanceof Marker) {
                    builder.include(((Marker) overlay).getPosition());
                }
            }
            map.setMapStatus(MapStatusUpdateFactory.newLatLngBounds(builder
                    .build()));
        }
    }
}
