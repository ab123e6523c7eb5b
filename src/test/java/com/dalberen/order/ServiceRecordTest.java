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
import android.widget.ListView;
import android.widget.TextView;

import com.dalberen.R;
import com.dalberen.Screens;
import com.dalberen.image.AlbumActivity;
import com.dalberen.image.ImageActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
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
import java.util.Arrays;
import java.util.List;

import javax.imageio.ImageIO;

import stubserver.StubServer;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The service record of an order: visits, machines, counts and photos. */
@RunWith(RobolectricTestRunner.class)
public class ServiceRecordTest {

	/** The host's media store as a device's scanner fills it: one row a picture. */
	public static class MediaStoreProvider extends ContentProvider {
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
			return Uri.withAppendedPath(uri, String.valueOf(images.size()));
		}

		/** The scanner: a file becomes a row, and its content Uri is answered. */
		@Override
		public Bundle call(String method, String path, Bundle extras) {
			ContentValues values = new ContentValues();
			values.put(MediaStore.Images.Media._ID, String.valueOf(images.size() + 1));
			values.put(MediaStore.Images.Media.DATA, path);
			values.put(MediaStore.Images.Media.BUCKET_ID, new File(path).getParent());
			values.put(MediaStore.Images.Media.BUCKET_DISPLAY_NAME, new File(path).getParentFile().getName());
			Bundle out = new Bundle();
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

	private StubServer server;

	@Before
	public void setUp() {
		server = Orders.signedIn();
		ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
		MediaStoreProvider.images.clear();
		Robolectric.setupContentProvider(MediaStoreProvider.class, MediaStore.AUTHORITY);
	}

	@After
	public void tearDown() {
		server.stop();
	}

	/** A JPEG of one colour, as a camera would save it. */
	static byte[] picture(int colour) throws IOException {
		BufferedImage image = new BufferedImage(40, 30, BufferedImage.TYPE_INT_RGB);
		image.getGraphics().setColor(new java.awt.Color(colour));
		image.getGraphics().fillRect(0, 0, 40, 30);
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		ImageIO.write(image, "jpg", out);
		return out.toByteArray();
	}

	static void write(File file, byte[] bytes) throws IOException {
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
		int row = Integer.parseInt(output.getLastPathSegment()) - 1;
		write(new File(MediaStoreProvider.images.get(row).getAsString(MediaStore.Images.Media.DATA)), picture);
		shadowOf(screen).receiveResult(camera, Activity.RESULT_OK, null);
	}

	static void awaitToast(Activity activity, int text, Object... args) {
		String expected = activity.getString(text, args);
		Screens.await(() -> expected.equals(ShadowToast.getTextOfLatestToast()));
	}

	/** The n-th shown view with this id under the screen (lists included), clicked once shown. */
	static void click(Activity activity, int id, int n) {
		List<View> found = new ArrayList<View>();
		Screens.await(() -> {
			found.clear();
			find(activity.getWindow().getDecorView(), id, found);
			return found.size() > n;
		});
		found.get(n).performClick();
	}

	private static void find(View view, int id, List<View> found) {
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

	/** Hands the finished child's result to the screen that started it, as the system would. */
	static void back(Activity child, Activity parent) {
		assertTrue(child.isFinishing());
		shadowOf(parent).receiveResult(child.getIntent(), shadowOf(child).getResultCode(), shadowOf(child).getResultIntent());
	}

	static Activity open(Class<? extends Activity> type, String... extras) {
		Intent intent = new Intent();
		for (int i = 0; i < extras.length; i += 2) {
			intent.putExtra(extras[i], extras[i + 1]);
		}
		return Robolectric.buildActivity(type, intent).setup().get();
	}

	static Dialog dialog() {
		return ShadowDialog.getLatestDialog();
	}

	@Test
	public void aNewVisitGetsAMachineWithCountsAndPhotos() throws IOException {
		OrderDetailActivity detail = Orders.detail(Screens.start(), "A2012");
		detail.findViewById(R.id.order_check_photo_item).performClick();
		OrderServiceActivity visits = (OrderServiceActivity) Screens.next(detail);
		Screens.await(() -> visits.orderServiceId != null);
		visits.findViewById(R.id.submit_button).performClick();
		awaitToast(visits, R.string.order_service_empty);

		visits.findViewById(R.id.add_service_button).performClick();
		OrderServiceDetailActivity visit = (OrderServiceDetailActivity) Screens.next(visits);
		Screens.await(() -> visit.currentBean != null);
		visit.findViewById(R.id.add_machine_button).performClick();
		SubmitServiceActivity machine = (SubmitServiceActivity) Screens.next(visit);
		machine.findViewById(R.id.submit_button).performClick();
		awaitToast(machine, R.string.upload_image_service_empty);

		click(machine, R.id.title_view, 0);
		SelectServiceActivity counts = (SelectServiceActivity) Screens.next(machine);
		click(counts, R.id.add, 0);
		click(counts, R.id.add, 0);
		counts.findViewById(R.id.submit_button).performClick();
		back(counts, machine);
		machine.findViewById(R.id.submit_button).performClick();
		awaitToast(machine, R.string.order_upload_image_add_all_img);

		// The first photo with the camera: it writes the picture to the file it was given.
		click(machine, R.id.select_image, 0);
		dialog().findViewById(R.id.open_camera_button).performClick();
		byte[] taken = picture(0xff0000);
		shoot(machine, taken);

		// The second from the album.
		scanned("old.jpg", picture(0x00ff00));
		byte[] picked = picture(0x0000ff);
		scanned("new.jpg", picked);
		click(machine, R.id.select_image, 1);
		dialog().findViewById(R.id.select_photo_button).performClick();
		AlbumActivity album = (AlbumActivity) Screens.next(machine);
		assertEquals("Camera", Screens.texts(album).get(2));
		((ListView) album.findViewById(R.id.album_listview)).performItemClick(null, 0, 0);
		ImageActivity grid = (ImageActivity) Screens.next(album);
		click(grid, R.id.image, 0);
		grid.getTitleBar().getRightText().performClick();
		back(grid, album);
		back(album, machine);

		machine.findViewById(R.id.submit_button).performClick();
		Screens.await(machine::isFinishing);
		back(machine, visit);
		Screens.await(() -> visit.machines.size() == 1);
		assertEquals(2, visit.machines.get(0).getRepairInfo().get(0).getDetail().get(0).getCount());
		String[] photos = {visit.machines.get(0).getPicInfo().get(0).getExistOriginalUrl(),
				visit.machines.get(0).getPicInfo().get(1).getExistOriginalUrl()};
		assertArrayEquals(taken, fetch(photos[0]));
		assertArrayEquals(picked, fetch(photos[1]));

		visit.findViewById(R.id.submit_button).performClick();
		back(visit, visits);
		Screens.await(() -> visits.items.size() == 1);
		assertEquals(Arrays.asList("第1次到店服务", "第1台空调", "内机清洗", "×2"), Screens.texts(visits).subList(6, 10));
		assertTrue(server.order("A2012").contains("第1次上门，提交机器服务记录"));
	}

	@Test
	public void visitsAndMachinesAreDeletedAndAReturnVisitNeedsItsReason() {
		OrderDetailActivity detail = Orders.detail(Screens.start(), "A2007");
		detail.findViewById(R.id.order_check_photo_item).performClick();
		OrderServiceActivity visits = (OrderServiceActivity) Screens.next(detail);
		Screens.await(() -> visits.items.size() == 2);

		click(visits, R.id.modify_button, 1);
		OrderServiceDetailActivity second = (OrderServiceDetailActivity) Screens.next(visits);
		Screens.await(() -> second.machines.size() == 1);
		assertEquals("第一次上门客户不在家", second.reasonInput.getText().toString());
		second.reasonInput.setText("");
		second.findViewById(R.id.submit_button).performClick();
		awaitToast(second, R.string.order_service_reason_empty);
		second.reasonInput.setText("客户改约");
		second.findViewById(R.id.submit_button).performClick();
		Screens.await(second::isFinishing);
		back(second, visits);

		click(visits, R.id.modify_button, 1);
		OrderServiceDetailActivity again = (OrderServiceDetailActivity) Screens.next(visits);
		Screens.await(() -> "客户改约".equals(again.originalReason));
		click(again, R.id.delete_button, 0);
		dialog().findViewById(R.id.button_confirm).performClick();
		Screens.await(() -> again.machines.isEmpty());
		again.findViewById(R.id.submit_button).performClick();
		awaitToast(again, R.string.order_service_machine_empty);
		again.getTitleBar().getLeftText().performClick();
		back(again, visits);

		Screens.await(() -> visits.items.size() == 2);
		click(visits, R.id.delete_button, 0);
		dialog().findViewById(R.id.button_confirm).performClick();
		Screens.await(() -> visits.items.size() == 1);
		assertEquals("2", visits.items.get(0).getOndoor());
		String order = server.order("A2007");
		assertTrue(order, order.contains("第2次上门的原因：客户改约") && order.contains("删除第2次上门的一台机器")
				&& order.contains("删除第1次上门"));
	}

	@Test
	public void countsStayWithin0And99AndAllZeroAsksFirst() {
		OrderDetailActivity detail = Orders.detail(Screens.start(), "A2007");
		detail.findViewById(R.id.order_check_photo_item).performClick();
		OrderServiceActivity visits = (OrderServiceActivity) Screens.next(detail);
		Screens.await(() -> visits.items.size() == 2);
		click(visits, R.id.modify_button, 0);
		OrderServiceDetailActivity visit = (OrderServiceDetailActivity) Screens.next(visits);
		Screens.await(() -> visit.machines.size() == 1);
		click(visit, R.id.modify_button, 0);
		SubmitServiceActivity machine = (SubmitServiceActivity) Screens.next(visit);
		// Nothing changed: nothing is sent.
		machine.findViewById(R.id.submit_button).performClick();
		awaitToast(machine, R.string.upload_image_no_modify_reminder);

		click(machine, R.id.title_view, 0);
		SelectServiceActivity counts = (SelectServiceActivity) Screens.next(machine);
		click(counts, R.id.sub, 1);
		for (int i = 0; i < 100; i++) {
			click(counts, R.id.add, 1);
		}
		assertEquals(99, counts.detailList.get(1).getCount());
		assertEquals(1, counts.detailList.get(0).getCount());
		click(counts, R.id.sub, 0);
		for (int i = 0; i < 99; i++) {
			click(counts, R.id.sub, 1);
		}
		assertEquals(0, counts.detailList.get(1).getCount());
		counts.findViewById(R.id.submit_button).performClick();
		assertEquals(counts.getString(R.string.select_service_confirm_title), ((TextView) dialog().findViewById(R.id.dialog_title)).getText().toString());
		dialog().findViewById(R.id.button_cancel).performClick();
		assertTrue(!counts.isFinishing());
		counts.findViewById(R.id.submit_button).performClick();
		dialog().findViewById(R.id.button_confirm).performClick();
		back(counts, machine);
		machine.findViewById(R.id.submit_button).performClick();
		awaitToast(machine, R.string.upload_image_service_empty);
	}

	static byte[] fetch(String url) throws IOException {
		try (InputStream in = new URL(url).openStream()) {
			ByteArrayOutputStream out = new ByteArrayOutputStream();
			for (int b; (b = in.read()) >= 0; ) {
				out.write(b);
			}
			return out.toByteArray();
		}
	}
}
