package com.baidu.mapapi.search.route;

/**
 * Stand-in for a Baidu transit route search result; the app never asks for one.
 */
public class TransitRouteResult {
}
