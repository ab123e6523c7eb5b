/*
 * Chooses the directory for downloaded files: the app's external cache directory when external
 * storage reports mounted, otherwise the internal cache directory.
 */
package com.ralterix.module.download;

import android.content.Context;
import android.os.Environment;

import java.io.File;

/**
 * Where downloads are kept: the app's external cache when storage is mounted, else its own cache.
 */
public class StorageUtils {

	public static File getCacheDirectory(Context context) {
		File dir = Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState())
				? context.getExternalCacheDir() : null;
		// This also falls back to the internal cache when storage is mounted but
		// getExternalCacheDir returned null.
		return dir != null ? dir : context.getCacheDir();
	}
}
