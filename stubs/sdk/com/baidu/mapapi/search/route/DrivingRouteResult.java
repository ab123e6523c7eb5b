package com.baidu.mapapi.search.route;

/**
 * Stand-in for a Baidu driving route search result; the app never asks for one.
 */
public class DrivingRouteResult {
}
