package com.baidu.mapapi.search.route;

import com.baidu.mapapi.search.core.RouteLine;

/**
 * Stand-in for a Baidu walking route line.
 */
public class WalkingRouteLine extends RouteLine {
}
