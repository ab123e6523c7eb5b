/*
 * Robolectric tests drive the three ways of finishing an order through its screens and the stub
 * server: applying for completion after the customer's code is verified, applying for a spare
 * part, and aborting the service. Before each test, setUp signs in through Orders, gives Device's
 * mounted storage an empty media store, and clears PictureCache's shared list of picked paths so
 * that no earlier test's pictures carry over. The results are checked on the order as the server
 * stores it: its status and log text, and for completion the first uploaded image, fetched back
 * and compared byte for byte.
 */
package com.dalberen.order;

import android.content.Intent;
import android.os.Environment;
import android.widget.EditText;
import android.widget.ListView;

import com.dalberen.R;
import com.dalberen.Screens;
import com.dalberen.framework.util.PictureCache;
import com.dalberen.image.AlbumActivity;
import com.dalberen.image.ImageActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowLooper;

import java.io.IOException;
import java.util.Arrays;
import java.util.concurrent.TimeUnit;

import stubserver.StubServer;

import static com.dalberen.order.Device.*;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/** Finishing an order: applying for completion, for a spare part, or aborting the service. */
@RunWith(RobolectricTestRunner.class)
public class CompletionTest {

	private StubServer server;

	@Before
	public void setUp() {
		server = Orders.signedIn();
		storage();
		// The paths list is static, shared by the screens and kept between tests unless cleared
		// here.
		PictureCache.getPaths().clear();
	}

	@After
	public void tearDown() {
		Screens.stop(server);
	}

	@Test
	public void aVerifiedOrderAppliesForCompletionWithUpToThreePhotos() throws IOException {
		OrderDetailActivity detail = Orders.detail(Orders.start(), "A2007");
		detail.findViewById(R.id.order_deal_button).performClick();
		VerifyCodeActivity verify = (VerifyCodeActivity) Screens.next(detail);
		verify.findViewById(R.id.resend_code_button).performClick();
		// The resend request reaches the server asynchronously, and the code only exists there
		// afterwards.
		Screens.await(() -> server.customerCode("A2007") != null);
		verify.verifyCodeEdit.setText(server.customerCode("A2007"));
		verify.findViewById(R.id.next_step_button).performClick();
		ApplyFinishActivity finish = (ApplyFinishActivity) Screens.awaitNext(verify);

		// Without storage there is no camera; an album left with back is a cancel.
		ShadowEnvironment.setExternalStorageState(Environment.MEDIA_REMOVED);
		click(finish, R.id.add_btn, 0);
		dialog().findViewById(R.id.open_camera_button).performClick();
		awaitToast(finish, R.string.order_open_camera_fail);
		ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
		click(finish, R.id.add_btn, 0);
		dialog().findViewById(R.id.select_photo_button).performClick();
		AlbumActivity left = (AlbumActivity) Screens.next(finish);
		left.getTitleBar().getLeftText().performClick();
		// giveBack returns the album's result to the finish screen, and a back press there counts
		// as a cancel.
		Screens.giveBack(left, finish);
		awaitToast(finish, R.string.image_select_cancel_toast);

		click(finish, R.id.add_btn, 0);
		dialog().findViewById(R.id.open_camera_button).performClick();
		byte[] taken = picture(0xff0000);
		// The camera request points at a media-store row, and shoot writes the red picture into
		// that row's file.
		shoot(finish, taken);
		// Three scanned pictures follow, so the store lists c, b, a and then the taken one, newest
		// first.
		scanned("a.jpg", picture(0x00ff00));
		scanned("b.jpg", picture(0x0000ff));
		scanned("c.jpg", picture(0xffff00));
		click(finish, R.id.add_btn, 0);
		dialog().findViewById(R.id.select_photo_button).performClick();
		AlbumActivity album = (AlbumActivity) Screens.next(finish);
		((ListView) album.findViewById(R.id.album_listview)).performItemClick(null, 0, 0);
		ImageActivity grid = (ImageActivity) Screens.next(album);
		click(grid, R.id.image, 0);
		click(grid, R.id.image, 1);
		click(grid, R.id.image, 2);
		// With the taken photo already added, only two picks fit: the third tap shows the limit
		// toast and the title reads 3 of 3.
		awaitToast(grid, R.string.image_number_is_limit, 3);
		assertEquals(grid.getString(R.string.image_select_number_title, 3, 3), grid.getTitleBar().getRightText().getText().toString());
		grid.getTitleBar().getRightText().performClick();
		Screens.giveBack(grid, album);
		Screens.giveBack(album, finish);
		// Newest first on the screen; the cache holds the same pictures, oldest first.
		assertEquals(3, finish.imagePaths.size());
		assertTrue(finish.imagePaths.get(0).endsWith("b.jpg") && finish.imagePaths.get(1).endsWith("c.jpg"));
		click(finish, R.id.order_delete_button, 0);
		// The screen lists b, c and the taken photo; deleting the first leaves c and the taken
		// photo, and the cache holds them in the reverse order.
		assertEquals(Arrays.asList(finish.imagePaths.get(1), finish.imagePaths.get(0)), PictureCache.getPaths());

		((EditText) finish.findViewById(R.id.order_service)).setText("更换了压缩机电容");
		finish.findViewById(R.id.apply_finish_button).performClick();
		OrderCompleteActivity complete = (OrderCompleteActivity) Screens.awaitNext(finish);
		// The cache is emptied once the application is sent.
		assertTrue(PictureCache.getPaths().isEmpty());
		complete.findViewById(R.id.order_complete_button).performClick();
		Intent back = org.robolectric.Shadows.shadowOf(complete).getNextStartedActivity();
		assertEquals(OrderDetailActivity.class.getName(), back.getComponent().getClassName());
		assertTrue(back.getBooleanExtra("refresh_data", false));

		String order = server.order("A2007");
		// Status 400 and the typed service text are written to the stored order.
		assertTrue(order, order.contains("\"status\":\"400\"") && order.contains("申请完成：更换了压缩机电容"));
		// The regex keeps the first http URL after "img":", ending at a quote or the bar between
		// images. Its bytes must be the yellow c.jpg, the oldest picture left.
		String src = order.replaceAll(".*?\"img\":\"(http[^\"|]*)[\"|].*", "$1");
		assertArrayEquals(picture(0xffff00), fetch(src));
	}

	@Test
	public void aSparePartNeedsItsNameAndReason() {
		OrderDetailActivity detail = Orders.detail(Orders.start(), "A2007");
		detail.findViewById(R.id.order_contact_service_item).performClick();
		ContactSupportActivity support = (ContactSupportActivity) Screens.next(detail);
		support.findViewById(R.id.apply_part_item).performClick();
		ApplyPartActivity part = (ApplyPartActivity) Screens.next(support);
		EditText name = (EditText) part.findViewById(R.id.order_part_name);
		EditText reason = (EditText) part.findViewById(R.id.order_part_reason);
		name.setText("压缩机电容");
		// The button stays disabled until both the name and the reason have text.
		assertFalse(part.findViewById(R.id.submit_button).isEnabled());
		// performClick runs the listener even on a disabled view, which lets the empty-data toast
		// be checked.
		part.findViewById(R.id.submit_button).performClick();
		awaitToast(part, R.string.data_is_empty);
		reason.setText("原电容鼓包");
		assertTrue(part.findViewById(R.id.submit_button).isEnabled());
		part.findViewById(R.id.submit_button).performClick();
		Screens.await(part::isFinishing);
		awaitToast(part, R.string.data_submit_success);
		assertTrue(server.order("A2007").contains("申请配件：压缩机电容，原因：原电容鼓包"));
	}

	@Test
	public void theServiceIsAbortedWithAReasonOrOtherAndDetails() {
		OrderDetailActivity detail = Orders.detail(Orders.start(), "A2008");
		detail.findViewById(R.id.order_abort_service_item).performClick();
		AbortServiceActivity abort = (AbortServiceActivity) Screens.next(detail);
		// The four reasons load from the server asynchronously, and submit stays disabled until
		// one is chosen.
		Screens.await(() -> abort.reasons.size() == 4);
		assertFalse(abort.submitButton.isEnabled());

		abort.findViewById(R.id.order_reason_select_view).performClick();
		AbortReasonSelectActivity select = (AbortReasonSelectActivity) Screens.next(abort);
		// The fourth row, index 3, is the "other" reason.
		click(select, R.id.item_background, 3);
		// Runs main-looper work posted up to 700 ms ahead before the result is handed back.
		ShadowLooper.idleMainLooper(700, TimeUnit.MILLISECONDS);
		Screens.giveBack(select, abort);
		assertEquals("其他原因", abort.reasonText.getText().toString());
		// The other reason still needs details before submit is enabled.
		assertFalse(abort.submitButton.isEnabled());
		abort.detailEdit.setText("客户已自行修好");
		assertTrue(abort.submitButton.isEnabled());
		abort.submitButton.performClick();
		// Submitting asks for confirmation in a dialog first.
		dialog().findViewById(R.id.button_confirm).performClick();
		Screens.await(abort::isFinishing);
		String order = server.order("A2008");
		// Status 301, with the reason and the details joined in the log text.
		assertTrue(order, order.contains("\"status\":\"301\"") && order.contains("申请中止服务：其他原因客户已自行修好"));
	}
}
