/*
 * Drives the service-record screens of a signed-in technician against the StubServer: the order
 * detail opens the list of visits, a visit opens its machines, and a machine opens the counts and
 * the photo picker. Each test checks what the screens refuse with a toast, what they keep across
 * back presses and recreation, and what the server's copy of the order records after a submit.
 * setUp signs in before every test and tearDown stops the server, so each test starts from a fresh
 * session.
 */
package com.dalberen.order;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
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

import androidx.test.platform.app.InstrumentationRegistry;

import java.io.File;
import java.io.IOException;
import java.util.Arrays;

import stubserver.StubServer;

import static com.dalberen.order.Device.*;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The service record of an order: visits, machines, counts and photos. */
@RunWith(RobolectricTestRunner.class)
public class ServiceRecordTest {

	private StubServer server;

	@Before
	public void setUp() {
		server = Orders.signedIn();
		storage();
	}

	@After
	public void tearDown() {
		Screens.stop(server);
	}

	/**
	 * A2012 starts with no visit: one new visit and machine are walked from empty through every
	 * refusal to a submit, then the counts, photos and order record that result are checked.
	 */
	@Test
	public void aNewVisitGetsAMachineWithCountsAndPhotos() throws IOException {
		OrderDetailActivity detail = Orders.detail(Orders.start(), "A2012");
		detail.findViewById(R.id.order_check_photo_item).performClick();
		OrderServiceActivity visits = (OrderServiceActivity) Screens.next(detail);
		Screens.await(() -> visits.orderServiceId != null);
		visits.findViewById(R.id.submit_button).performClick();
		// Submitting with no visit at all is refused with a toast.
		awaitToast(visits, R.string.order_service_empty);

		visits.findViewById(R.id.add_service_button).performClick();
		OrderServiceDetailActivity visit = (OrderServiceDetailActivity) Screens.next(visits);
		Screens.await(() -> visit.currentBean != null);
		visit.findViewById(R.id.add_machine_button).performClick();
		SubmitServiceActivity machine = (SubmitServiceActivity) Screens.next(visit);
		machine.findViewById(R.id.submit_button).performClick();
		// A machine with no service counted is refused before photos are looked at.
		awaitToast(machine, R.string.upload_image_service_empty);

		click(machine, R.id.title_view, 0);
		SelectServiceActivity counts = (SelectServiceActivity) Screens.next(machine);
		// Two taps on row 0 give the count of 2 asserted on the saved machine below.
		click(counts, R.id.add, 0);
		click(counts, R.id.add, 0);
		counts.findViewById(R.id.submit_button).performClick();
		Screens.giveBack(counts, machine);
		machine.findViewById(R.id.submit_button).performClick();
		// With counts but no photos the submit is still refused: every photo slot must be filled.
		awaitToast(machine, R.string.order_upload_image_add_all_img);

		// The first photo with the camera: it writes the picture to the file it was given.
		click(machine, R.id.select_image, 0);
		dialog().findViewById(R.id.open_camera_button).performClick();
		byte[] taken = picture(0xff0000);
		shoot(machine, taken);
		// Backing out with a photo pending asks first; the test expects the screen still open
		// after the confirm button.
		machine.getTitleBar().getLeftText().performClick();
		dialog().findViewById(R.id.button_confirm).performClick();
		assertFalse(machine.isFinishing());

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
		Screens.giveBack(grid, album);
		Screens.giveBack(album, machine);

		machine.findViewById(R.id.submit_button).performClick();
		// Waits for the machine screen to finish before handing its result back to the visit.
		Screens.await(machine::isFinishing);
		Screens.giveBack(machine, visit);
		Screens.await(() -> visit.machines.size() == 1);
		// The count of 2 from the two taps comes back through the saved machine's first repair
		// detail.
		assertEquals(2, visit.machines.get(0).getRepairInfo().get(0).getDetail().get(0).getCount());
		String[] photos = {visit.machines.get(0).getPicInfo().get(0).getExistOriginalUrl(),
				visit.machines.get(0).getPicInfo().get(1).getExistOriginalUrl()};
		// Both photos are fetched from their stored URLs and must match, byte for byte and in slot
		// order, the pictures given.
		assertArrayEquals(taken, fetch(photos[0]));
		assertArrayEquals(picked, fetch(photos[1]));

		visit.findViewById(R.id.submit_button).performClick();
		Screens.giveBack(visit, visits);
		Screens.await(() -> visits.items.size() == 1);
		// Texts 6 to 9 of the visits screen must be the new visit's row, ending in the count ×2.
		assertEquals(Arrays.asList("第1次到店服务", "第1台空调", "内机清洗", "×2"), Screens.texts(visits).subList(6, 10));
		// The server's copy of the order must record the submitted visit.
		assertTrue(server.order("A2012").contains("第1次上门，提交机器服务记录"));
	}

	/**
	 * Recreating the machine screen while the camera is open must not lose which photo slot was
	 * tapped.
	 */
	@Test
	public void aPhotoTakenWhileTheScreenWasClosedFillsTheTappedSlot() throws IOException {
		SubmitServiceActivity machine = firstMachine();
		click(machine, R.id.select_image, 1);
		dialog().findViewById(R.id.open_camera_button).performClick();
		Intent camera = shadowOf(machine).getNextStartedActivity();
		// The system closes the screen while the camera is in front, and opens it again for the result.
		Bundle state = new Bundle();
		InstrumentationRegistry.getInstrumentation().callActivityOnSaveInstanceState(machine, state);
		InstrumentationRegistry.getInstrumentation().callActivityOnDestroy(machine);
		SubmitServiceActivity again = Robolectric.buildActivity(SubmitServiceActivity.class, machine.getIntent()).setup(state).get();
		// The camera's output Uri ends in a row number counted from 1: a Uri ending in 3 is index
		// 2 of the provider's image list, whose file is written as the camera would.
		int row = Integer.parseInt(((Uri) camera.getParcelableExtra(MediaStore.EXTRA_OUTPUT)).getLastPathSegment()) - 1;
		write(new File(MediaStoreProvider.images.get(row).getAsString(MediaStore.Images.Media.DATA)), picture(0xff0000));
		// The result reaches the recreated screen with RESULT_OK and no data intent, the way a
		// camera that wrote to a given output returns.
		again.onActivityResult(161, Activity.RESULT_OK, null);
		// Only slot 1, the one tapped before recreation, is marked modified; slot 0 keeps 0.
		assertEquals(0, again.imageList.get(0).getModifyFlag());
		assertEquals(1, again.imageList.get(1).getModifyFlag());
	}

	/**
	 * A2007 has two visits; the second's reason is required, and deleting its machine and then the
	 * first visit each leave an entry in the server's copy of the order.
	 */
	@Test
	public void visitsAndMachinesAreDeletedAndAReturnVisitNeedsItsReason() {
		OrderServiceActivity visits = visits();

		click(visits, R.id.modify_button, 1);
		OrderServiceDetailActivity second = (OrderServiceDetailActivity) Screens.next(visits);
		Screens.await(() -> second.machines.size() == 1);
		assertEquals("第一次上门客户不在家", second.reasonInput.getText().toString());
		// Clearing the reason and backing out asks first; the screen must still be open after
		// confirm.
		second.reasonInput.setText("");
		second.getTitleBar().getLeftText().performClick();
		dialog().findViewById(R.id.button_confirm).performClick();
		assertFalse(second.isFinishing());
		second.findViewById(R.id.submit_button).performClick();
		// Submitting with an empty reason is refused with a toast.
		awaitToast(second, R.string.order_service_reason_empty);
		second.reasonInput.setText("客户改约");
		second.findViewById(R.id.submit_button).performClick();
		Screens.await(second::isFinishing);
		Screens.giveBack(second, visits);

		click(visits, R.id.modify_button, 1);
		OrderServiceDetailActivity again = (OrderServiceDetailActivity) Screens.next(visits);
		// Reopening shows the new reason as the original one, so the submit reached the server.
		Screens.await(() -> "客户改约".equals(again.originalReason));
		click(again, R.id.delete_button, 0);
		dialog().findViewById(R.id.button_confirm).performClick();
		Screens.await(() -> again.machines.isEmpty());
		again.findViewById(R.id.submit_button).performClick();
		// A visit whose only machine was deleted cannot be submitted.
		awaitToast(again, R.string.order_service_machine_empty);
		again.getTitleBar().getLeftText().performClick();
		Screens.giveBack(again, visits);

		Screens.await(() -> visits.items.size() == 2);
		click(visits, R.id.delete_button, 0);
		dialog().findViewById(R.id.button_confirm).performClick();
		Screens.await(() -> visits.items.size() == 1);
		// The visit left keeps ondoor 2, the number of the second visit, after the first is
		// deleted.
		assertEquals("2", visits.items.get(0).getOndoor());
		// The visit left has no machine now: its row shows none of the deleted ones.
		assertFalse(Screens.texts(visits).contains("内机清洗") || Screens.texts(visits).contains("R22"));
		String order = server.order("A2007");
		// Passing the order as the message prints the whole order text if any of the three entries
		// is missing.
		assertTrue(order, order.contains("第2次上门的原因：客户改约") && order.contains("删除第2次上门的一台机器")
				&& order.contains("删除第1次上门"));
	}

	/** Opens A2007's two visits from the order's detail. */
	private static OrderServiceActivity visits() {
		OrderDetailActivity detail = Orders.detail(Orders.start(), "A2007");
		detail.findViewById(R.id.order_check_photo_item).performClick();
		OrderServiceActivity visits = (OrderServiceActivity) Screens.next(detail);
		// Waits for both visits to load, so callers can click rows 0 and 1.
		Screens.await(() -> visits.items.size() == 2);
		return visits;
	}

	/** Opens the machine of A2007's first visit, from the order's detail. */
	private static SubmitServiceActivity firstMachine() {
		OrderServiceActivity visits = visits();
		click(visits, R.id.modify_button, 0);
		OrderServiceDetailActivity visit = (OrderServiceDetailActivity) Screens.next(visits);
		// The machine list must have loaded before its modify button can be clicked.
		Screens.await(() -> visit.machines.size() == 1);
		click(visit, R.id.modify_button, 0);
		SubmitServiceActivity machine = (SubmitServiceActivity) Screens.next(visit);
		return machine;
	}

	/**
	 * Counts move only between 0 and 99 under repeated taps, and an all-zero set needs confirming.
	 */
	@Test
	public void countsStayWithin0And99AndAllZeroAsksFirst() {
		SubmitServiceActivity machine = firstMachine();
		// Nothing changed: nothing is sent.
		machine.findViewById(R.id.submit_button).performClick();
		awaitToast(machine, R.string.upload_image_no_modify_reminder);

		click(machine, R.id.title_view, 0);
		SelectServiceActivity counts = (SelectServiceActivity) Screens.next(machine);
		click(counts, R.id.sub, 1);
		// Whatever row 1 started at, one sub then 100 adds must end at 99, the upper bound.
		for (int i = 0; i < 100; i++) {
			click(counts, R.id.add, 1);
		}
		assertEquals(99, counts.detailList.get(1).getCount());
		// Row 0 is still 1: taps on row 1 do not touch it.
		assertEquals(1, counts.detailList.get(0).getCount());
		click(counts, R.id.sub, 0);
		// 99 subs take row 1 from 99 to exactly 0, and row 0 went from 1 to 0, so every count is
		// now zero.
		for (int i = 0; i < 99; i++) {
			click(counts, R.id.sub, 1);
		}
		assertEquals(0, counts.detailList.get(1).getCount());
		counts.findViewById(R.id.submit_button).performClick();
		// All counts at zero opens a confirm dialog; cancel keeps the count screen open.
		assertEquals(counts.getString(R.string.select_service_confirm_title), ((TextView) dialog().findViewById(R.id.dialog_title)).getText().toString());
		dialog().findViewById(R.id.button_cancel).performClick();
		assertTrue(!counts.isFinishing());
		counts.findViewById(R.id.submit_button).performClick();
		dialog().findViewById(R.id.button_confirm).performClick();
		Screens.giveBack(counts, machine);
		machine.findViewById(R.id.submit_button).performClick();
		// Confirming the zeros hands the machine an empty service, which it then refuses to
		// submit.
		awaitToast(machine, R.string.upload_image_service_empty);
	}

}
