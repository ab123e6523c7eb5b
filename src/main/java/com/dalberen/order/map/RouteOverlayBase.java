/*
 * Turns a WalkingRouteLine into marker options for MapOverlayManager. buildOverlayOptions reads
 * the route stored by setRouteLine and adds up to two markers, start first and then end.
 * Subclasses override getStartIcon and getEndIcon to replace the bundled drawables. The route is
 * read only when options are built, so setRouteLine must come first.
 */
package com.dalberen.order.map;

import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.BitmapDescriptor;
import com.baidu.mapapi.map.BitmapDescriptorFactory;
import com.baidu.mapapi.map.MarkerOptions;
import com.baidu.mapapi.map.OverlayOptions;
import com.baidu.mapapi.search.route.WalkingRouteLine;
import com.dalberen.R;

import java.util.ArrayList;
import java.util.List;

/**
 * Draws a walking route as markers at its start and end; a subclass gives the icons, and a null icon
 * means the default one.
 */
public abstract class RouteOverlayBase extends MapOverlayManager {

    /**
     * Null until setRouteLine is called; while it is null no markers are built.
     */
    private WalkingRouteLine routeLine = null;

    public RouteOverlayBase(BaiduMap baiduMap) {
        super(baiduMap);
    }

    public void setRouteLine(WalkingRouteLine line) {
        routeLine = line;
    }

    public BitmapDescriptor getStartIcon() {
        return null;
    }

    public BitmapDescriptor getEndIcon() {
        return null;
    }

    @Override
    public List<OverlayOptions> buildOverlayOptions() {
        List<OverlayOptions> options = new ArrayList<OverlayOptions>();
        if (routeLine == null) {
            return options;
        }
        if (routeLine.getStarting() != null) {
            // getStartIcon is called twice, once for the null test and once for the value, so an
            // override that creates a new descriptor on each call creates two.
            options.add(new MarkerOptions().position(routeLine.getStarting().getLocation()).icon(getStartIcon() != null
                    ? getStartIcon() : BitmapDescriptorFactory.fromResource(R.drawable.position_start_icon)));
        }
        // Start and terminal are checked separately, so a route with only one of them still gets
        // that one marker.
        if (routeLine.getTerminal() != null) {
            options.add(new MarkerOptions().position(routeLine.getTerminal().getLocation()).icon(getEndIcon() != null
                    ? getEndIcon() : BitmapDescriptorFactory.fromResource(R.drawable.position_end_icon)));
        }
        return options;
    }
}
