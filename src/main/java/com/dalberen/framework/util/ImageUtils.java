/*
 * Creates uniquely named JPEG files in the app cache directory and shrinks large images into such
 * files. compressImage reads only the bounds of a source of 512 KiB or more, decodes it
 * downsampled, writes it at JPEG quality 50 into a fresh file from createImageUri and returns that
 * file; smaller sources come back unchanged. copyFile moves bytes between two files through
 * channels.
 */
package com.dalberen.framework.util;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.util.Log;

import com.dalberen.MainApplication;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.nio.channels.FileChannel;
import java.text.SimpleDateFormat;
import java.util.Date;

public class ImageUtils {
	public static Uri createImageUri() {
		String timeStamp = new SimpleDateFormat("yyyyMMdd_HHmmss")
				.format(new Date());
		String imageFileName = "JPEG_" + timeStamp + "_";
		File storageDir = MainApplication.appContext.getCacheDir();
		File imageFile = null;
		try {
			// createTempFile adds its own random digits between the timestamp prefix and ".jpg",
			// so two calls in the same second still get distinct names.
			imageFile = File.createTempFile(imageFileName, ".jpg", storageDir);
		} catch (IOException e) {
			e.printStackTrace();
		}
		return Uri.fromFile(imageFile);
	}

	public static File compressImage(String url) {
		File f = new File(url);
		long length = f.length();
		if (length >= 1024 * 512) {
			BitmapFactory.Options opts = new BitmapFactory.Options();
			opts.inJustDecodeBounds = true;
			BitmapFactory.decodeFile(url, opts);

			// The zoom is the square root of the size ratio because pixel count grows with the
			// square of each side; a 2 MiB file gives a ratio of 4 and a zoom of 2.
			double zoom = Math.sqrt((float) length / (1024 * 512));
			opts.outHeight = (int) (opts.outHeight / zoom);
			opts.outWidth = (int) (opts.outWidth / zoom);

			// Rounds zoom to the nearest integer: zoom 2 gives sample size 2, halving each side,
			// while a 1 MiB file (zoom about 1.41) gives 1 and relies on JPEG quality alone.
			opts.inSampleSize = (int) (zoom + 0.5);
			opts.inJustDecodeBounds = false;
			Bitmap bitmap = BitmapFactory.decodeFile(url, opts);
			f = new File(ImageUtils.createImageUri().getPath());
			try {
				FileOutputStream fos = new FileOutputStream(f);
				// Quality 50 is applied to every oversized image, however far it was downsampled.
				bitmap.compress(Bitmap.CompressFormat.JPEG, 50, fos);
				fos.close();
			} catch (IOException e) {
				e.printStackTrace();
				// A failed write returns the source file, not an empty one.
				f = new File(url);
			}
			Log.d("ImageUtils", "sss ok" + f.length());
			if (!bitmap.isRecycled()) {
				// Frees the decoded pixels once they have been written to disk.
				bitmap.recycle();
			} else {
				File newFile = new File(ImageUtils.createImageUri().getPath());
				copyFile(f, newFile);
				f = newFile;
			}
		}
		return f;
	}

	public static void copyFile(File src, File dst) {
		FileChannel inChannel = null;
		FileChannel outChannel = null;
		try {
			inChannel = new FileInputStream(src).getChannel();
			outChannel = new FileOutputStream(dst).getChannel();
			// Copies the full source size starting at position 0; failures are printed, and both
			// channels are closed in the finally block.
			outChannel.transferFrom(inChannel, 0, inChannel.size());
		} catch (IOException e) {
			e.printStackTrace();
		} finally {
			try {
				if (inChannel != null) {
					inChannel.close();
				}
				if (outChannel != null) {
					outChannel.close();
				}
			} catch (IOException e) {
				e.printStackTrace();
			}
		}
	}

}
