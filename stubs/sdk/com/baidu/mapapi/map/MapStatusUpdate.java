package com.baidu.mapapi.map;

/**
 * Stand-in for a Baidu map camera change.
 */
public class MapStatusUpdate {
}
