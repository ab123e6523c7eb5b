/*
 * Holds process-wide mutable static state: a counter, an enabled flag, a bitmap list, and a path
 * list whose live reference getPaths returns.
 */
package com.dalberen.framework.util;

import android.graphics.Bitmap;

import java.util.ArrayList;
import java.util.List;

public class PictureCache {
	public static int count = 0;
	public static boolean enabled=true;
	public static List<Bitmap> bitmaps = new ArrayList<Bitmap>();
	private static List<String> paths = new ArrayList<String>();

	public static List<String> getPaths() {
		return paths;
	}
	
}
