package com.baidu.mapapi.map;

/**
 * Stand-in for a Baidu map icon; nothing is drawn, so it holds no image.
 */
public class BitmapDescriptor {
}
