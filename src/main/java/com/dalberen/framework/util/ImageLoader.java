/*
 * Loads images into ImageViews through Picasso, using the application context held by a lazily
 * created singleton. Every method does nothing for an empty path or a null view.
 */
package com.dalberen.framework.util;

import android.content.Context;
import android.text.TextUtils;
import android.widget.ImageView;

import com.dalberen.MainApplication;
import com.squareup.picasso.Picasso;

import java.io.File;

public class ImageLoader {
	private static Context context;
	private static ImageLoader instance;

	private ImageLoader(Context cxt) {
		// The context is static, so it is shared by the single instance.
		context = cxt;
	}

	public static ImageLoader getInstance() {
		if (instance == null) {
			instance = new ImageLoader(MainApplication.appContext);
		}
		return instance;
	}

	public void load(String path, ImageView iv) {
		if (!TextUtils.isEmpty(path) && iv != null) {
			Picasso.with(context).load(path).into(iv);
		}
	}

	/**
	 * width and height are target pixel sizes passed straight to Picasso's resize.
	 */
	public void loadResized(String path, ImageView iv, int width, int height) {
		if (!TextUtils.isEmpty(path) && iv != null) {
			Picasso.with(context).load(path).resize(width, height).into(iv);
		}
	}

	public void loadWithFallback(String curPath, String oldPath, ImageView iv,
			int width, int height) {
		// oldPath is tried only when curPath is empty; a non-empty curPath with a null view loads
		// nothing and does not fall back.
		if (!TextUtils.isEmpty(curPath)) {
			if (iv != null) {
				Picasso.with(context).load(curPath).resize(width, height).into(iv);
			}
		} else if (!TextUtils.isEmpty(oldPath)) {
			if (iv != null) {
				Picasso.with(context).load(oldPath).resize(width, height).into(iv);
			}
		}
	}

	public void loadLocalFile(String path, ImageView iv, int width, int height) {
		if (!TextUtils.isEmpty(path)) {
			File file = new File(path);
			// A missing file skips the load entirely rather than leaving it to Picasso's error
			// handling.
			if (file.exists() && iv != null) {
				Picasso.with(context).load(file).resize(width, height).into(iv);
			}
		}
	}
}
