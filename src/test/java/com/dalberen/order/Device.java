/*
 * The helpers give the order screens a device. storage() mounts storage and installs
 * MediaStoreProvider under the media authority. scanned writes a file and has MediaStore.scanFile
 * reach the provider's call, which adds a row. shoot plays the camera: it reads the row number
 * from the request's output Uri and writes the picture to that row's file. click and view search
 * the visible view tree by id, click polling until enough views appear. awaitToast, dialog and
 * fetch read toasts, dialogs and uploaded files for the tests' assertions.
 */
package com.dalberen.order;

import android.app.Activity;
import android.app.Dialog;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.view.View;
import android.view.ViewGroup;

import com.dalberen.Screens;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.URL;
import java.util.ArrayList;
import java.util.List;

import javax.imageio.ImageIO;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/**
 * Test helper: the device as the screens of an order's service meet it: the camera, the media
 * store filled by its scanner, and taps on views in lists and dialogs.
 */
final class Device {

	private Device() {
	}

	/** A device with mounted storage and an empty media store. */
	static void storage() {
		ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
		// The rows are static, so they are cleared here before the provider is installed again.
		MediaStoreProvider.images.clear();
		Robolectric.setupContentProvider(MediaStoreProvider.class, MediaStore.AUTHORITY);
	}

	/** The host's media store as a device's scanner fills it: one row a picture. */
	public static class MediaStoreProvider extends ContentProvider {
		/**
		 * Row i holds the values given to insert, and its Uri ends in i + 1, the 1-based position.
		 */
		static final List<ContentValues> images = new ArrayList<ContentValues>();

		@Override
		public boolean onCreate() {
			return true;
		}

		@Override
		public Cursor query(Uri uri, String[] projection, String selection, String[] args, String order) {
			MatrixCursor cursor = new MatrixCursor(projection);
			// Newest first, as the order by date asks.
			for (int i = images.size() - 1; uri.equals(MediaStore.Images.Media.EXTERNAL_CONTENT_URI) && i >= 0; i--) {
				Object[] row = new Object[projection.length];
				for (int c = 0; c < row.length; c++) {
					row[c] = images.get(i).get(projection[c]);
				}
				cursor.addRow(row);
			}
			return cursor;
		}

		@Override
		public Uri insert(Uri uri, ContentValues values) {
			images.add(values);
			// The segment is the new size, so the first insert returns ".../1", which shoot turns
			// back into index 0.
			return Uri.withAppendedPath(uri, String.valueOf(images.size()));
		}

		/** The scanner: a file becomes a row, and its content Uri is answered. */
		@Override
		public Bundle call(String method, String path, Bundle extras) {
			ContentValues values = new ContentValues();
			// size + 1 equals the segment that the insert below returns, so the _ID and the Uri
			// agree.
			values.put(MediaStore.Images.Media._ID, String.valueOf(images.size() + 1));
			values.put(MediaStore.Images.Media.DATA, path);
			// The bucket id is the full parent path and the bucket name is the folder's own name,
			// for example "Camera" for DCIM/Camera.
			values.put(MediaStore.Images.Media.BUCKET_ID, new File(path).getParent());
			values.put(MediaStore.Images.Media.BUCKET_DISPLAY_NAME, new File(path).getParentFile().getName());
			Bundle out = new Bundle();
			// The new row's Uri is answered under EXTRA_STREAM.
			out.putParcelable(Intent.EXTRA_STREAM, insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values));
			return out;
		}

		@Override
		public String getType(Uri uri) {
			return null;
		}

		@Override
		public int delete(Uri uri, String selection, String[] args) {
			return 0;
		}

		@Override
		public int update(Uri uri, ContentValues values, String selection, String[] args) {
			return 0;
		}
	}

	/** A JPEG of one colour, as a camera would save it. */
	static byte[] picture(int colour) throws IOException {
		// A small 40 × 30 RGB image. The completion test compares these bytes with the uploaded
		// file, so each call must encode the same way.
		BufferedImage image = new BufferedImage(40, 30, BufferedImage.TYPE_INT_RGB);
		image.getGraphics().setColor(new java.awt.Color(colour));
		image.getGraphics().fillRect(0, 0, 40, 30);
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		ImageIO.write(image, "jpg", out);
		return out.toByteArray();
	}

	static void write(File file, byte[] bytes) throws IOException {
		// Creates the camera folder on first use.
		file.getParentFile().mkdirs();
		try (FileOutputStream out = new FileOutputStream(file)) {
			out.write(bytes);
		}
	}

	/** A picture saved in the camera folder and scanned into the media store. */
	static String scanned(String name, byte[] bytes) throws IOException {
		File file = new File(Environment.getExternalStorageDirectory(), "DCIM/Camera/" + name);
		write(file, bytes);
		MediaStore.scanFile(RuntimeEnvironment.getApplication().getContentResolver(), file);
		return file.getPath();
	}

	/** The camera app: it writes the picture where the request's EXTRA_OUTPUT says. */
	static void shoot(Activity screen, byte[] picture) throws IOException {
		Intent camera = shadowOf(screen).getNextStartedActivity();
		assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, camera.getAction());
		Uri output = camera.getParcelableExtra(MediaStore.EXTRA_OUTPUT);
		// The Uri's last segment is the 1-based row from insert; for example, ".../4" gives index
		// 3.
		int row = Integer.parseInt(output.getLastPathSegment()) - 1;
		write(new File(MediaStoreProvider.images.get(row).getAsString(MediaStore.Images.Media.DATA)), picture);
		// The result carries no data, just as a camera that saved to EXTRA_OUTPUT returns it.
		shadowOf(screen).receiveResult(camera, Activity.RESULT_OK, null);
	}

	static void awaitToast(Activity activity, int text, Object... args) {
		String expected = activity.getString(text, args);
		// The text is formatted with the arguments first, then the latest toast is polled until it
		// matches.
		Screens.await(() -> expected.equals(ShadowToast.getTextOfLatestToast()));
	}

	/** The n-th shown view with this id under the screen (lists included), clicked once shown. */
	static void click(Activity activity, int id, int n) {
		List<View> found = new ArrayList<View>();
		// List rows can appear later, so the search repeats from scratch until more than n views
		// are found.
		Screens.await(() -> {
			found.clear();
			find(activity.getWindow().getDecorView(), id, found);
			return found.size() > n;
		});
		found.get(n).performClick();
	}

	/** The first shown view with this id that is of the type (a footer's field beside list rows). */
	static <T extends View> T view(Activity activity, int id, Class<T> type) {
		List<View> found = new ArrayList<View>();
		find(activity.getWindow().getDecorView(), id, found);
		for (View view : found) {
			if (type.isInstance(view)) {
				return type.cast(view);
			}
		}
		// Throws when no visible view has both the id and the type.
		throw new AssertionError("no view " + id);
	}

	private static void find(View view, int id, List<View> found) {
		// A view that is not visible is skipped together with all its children.
		if (view.getVisibility() != View.VISIBLE) {
			return;
		}
		if (view.getId() == id) {
			found.add(view);
		}
		for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
			find(((ViewGroup) view).getChildAt(i), id, found);
		}
	}

	static Dialog dialog() {
		// The latest dialog shown, as Robolectric's shadow records it.
		return ShadowDialog.getLatestDialog();
	}

	static byte[] fetch(String url) throws IOException {
		try (InputStream in = new URL(url).openStream()) {
			ByteArrayOutputStream out = new ByteArrayOutputStream();
			// Reads one byte at a time until read returns −1 at the end of the stream.
			for (int b; (b = in.read()) >= 0; ) {
				out.write(b);
			}
			return out.toByteArray();
		}
	}
}
