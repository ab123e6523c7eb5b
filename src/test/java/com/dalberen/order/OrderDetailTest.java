/*
 * Checks OrderDetailActivity: the deal button and reminder each order status shows, the record
 * list with its image overlay and pull-to-refresh, the steps the button drives, and failed loads
 * and refreshes. Each order id names an order seeded on the server in one state, so the table test
 * walks one order per state. The helpers read the views the assertions compare: the deal button's
 * text while it is visible, the reminder text, and texts in the header's step panel. Some tests
 * reach past the UI, calling OrderAction directly or stopping the server, to put the detail into
 * states its own screen does not produce.
 */
package com.dalberen.order;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Color;
import android.view.View;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.dalberen.R;
import com.dalberen.Screens;
import com.dalberen.framework.bean.response.ResponseStatusBean;
import com.dalberen.framework.request.ApiCallback;
import com.dalberen.framework.request.OrderAction;
import com.dalberen.home.MainActivity;
import com.sun.net.httpserver.HttpServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import stubserver.StubServer;

import java.util.concurrent.TimeUnit;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class OrderDetailTest {

	private StubServer server;
	private Activity main;

	@Before
	public void setUp() {
		server = Orders.signedIn();
		main = Orders.start();
	}

	@After
	public void tearDown() {
		Screens.stop(server);
	}

	private static String button(OrderDetailActivity detail) {
		TextView button = (TextView) detail.findViewById(R.id.order_deal_button);
		// Returns null for a hidden button, which matches the null entries in the table.
		return button.getVisibility() == View.VISIBLE ? button.getText().toString() : null;
	}

	private static String reminder(OrderDetailActivity detail) {
		return ((TextView) detail.findViewById(R.id.order_deal_reminder)).getText().toString();
	}

	/** A text of the step panel at the top of the detail. */
	private static String panel(OrderDetailActivity detail, int id) {
		return ((TextView) detail.orderDetailHeader.findViewById(id)).getText().toString();
	}

	@Test
	public void eachStatusShowsItsButtonAndReminder() {
		// Each row holds the order id, the expected button string resource or null for no visible
		// button, and the expected reminder, given as a resource id or, for A2016, as literal text
		// with the income amount filled in.
		Object[][] table = {
				{"A2003", R.string.order_deal_button_get_part, R.string.order_deal_reminder_accept_haspart},
				{"A2004", R.string.order_deal_button_confim_time, R.string.order_deal_reminder_accept_nopart},
				{"A2005", R.string.order_deal_button_confim_time, R.string.order_deal_reminder_accept_nopart},
				{"A2006", R.string.order_deal_button_verify_code, R.string.order_deal_reminder_confirm_guranty_before},
				{"A2008", R.string.order_deal_button_charge_monye, R.string.order_deal_reminder_confirm_guranty_after},
				{"A2009", null, R.string.order_deal_reminder_apply_abort},
				{"A2010", R.string.order_deal_button_send_damage, R.string.order_deal_reminder_apply_finish_unsend},
				{"A2011", null, R.string.order_deal_reminder_apply_finish_hassend},
				{"A2012", null, R.string.order_deal_reminder_apply_finish_nopart},
				{"A2014", null, R.string.order_deal_reminder_check_success},
				{"A2015", R.string.order_deal_button_apply_fail, R.string.order_deal_reminder_check_fail},
				{"A2016", null, "服务完成，收入95.50元"},
				{"A2017", null, R.string.order_deal_reminder_abort}};
		for (Object[] row : table) {
			OrderDetailActivity detail = Orders.detail(main, (String) row[0]);
			// The order id prefixes each message, so a failure names its row.
			assertEquals(row[0] + " button", row[1] == null ? null : detail.getString((Integer) row[1]), button(detail));
			assertEquals(row[0] + " reminder", row[2] instanceof String ? row[2] : detail.getString((Integer) row[2]), reminder(detail));
		}
		// A2017's step panel title also shows the terminated text.
		assertEquals("服务已终止", panel(Orders.detail(main, "A2017"), R.id.order_process_title));
	}

	@Test
	public void recordsTheImageOverlayPullToRefreshAndBack() {
		OrderDetailActivity detail = Orders.detail(main, "A2007");
		ListView list = (ListView) detail.recordListView.getRefreshableView();
		// Record 0 is built through the adapter and its first image tapped, which shows the
		// full-screen overlay.
		View record = detail.recordAdapter.getView(0, null, list);
		assertEquals("【王师傅】已上传服务照片", ((TextView) record.findViewById(R.id.order_content)).getText().toString());
		GridView images = (GridView) record.findViewById(R.id.course_image_gridview);
		images.getAdapter().getView(0, null, images).performClick();
		View overlay = detail.findViewById(R.id.order_detail_image_view);
		assertEquals(View.VISIBLE, overlay.getVisibility());
		// The seeded record picture, served by the server; Picasso hands it on after its batch delay.
		ImageView picture = (ImageView) detail.findViewById(R.id.order_detail_image);
		// Each poll idles the main looper 50 ms so the delayed delivery can run; it ends once the
		// drawable is 64 pixels wide, the width of the seeded picture.
		Screens.await(() -> {
			ShadowLooper.idleMainLooper(50, TimeUnit.MILLISECONDS);
			return picture.getDrawable() != null && picture.getDrawable().getIntrinsicWidth() == 64;
		});
		// The first back closes the overlay and leaves the screen open.
		Screens.back(detail);
		assertEquals(View.GONE, overlay.getVisibility());

		// Meanwhile the code is sent to the customer (another screen's step).
		new OrderAction("A2007").submitType8(new ApiCallback(ResponseStatusBean.class));
		// The refresh is awaited until two records are shown and refreshing has stopped; the new
		// record comes first, so the list is newest-first.
		Screens.await(() -> server.customerCode("A2007") != null);
		detail.recordListView.setRefreshing(true);
		Screens.await(() -> detail.records.size() == 2 && !detail.recordListView.isRefreshing());
		assertEquals("向用户发送验证码", detail.records.get(0).getContent());

		// A second back, with no overlay open, leaves the detail and starts MainActivity with
		// refresh_data.
		Screens.back(detail);
		Activity next = Screens.next(detail);
		assertEquals(MainActivity.class, next.getClass());
		assertTrue(next.getIntent().hasExtra("refresh_data"));
		assertTrue(detail.isFinishing());
	}

	@Test
	public void thePartArrivesAndAFailedCheckIsAcknowledged() {
		OrderDetailActivity detail = Orders.detail(main, "A2003");
		// A2003's button needs a confirm. After it the button reads confirm-time, the newest
		// record is the part pickup, and the panel's next step changes.
		detail.findViewById(R.id.order_deal_button).performClick();
		ShadowDialog.getLatestDialog().findViewById(R.id.button_confirm).performClick();
		Screens.await(() -> detail.getString(R.string.order_deal_button_confim_time).equals(button(detail)));
		assertEquals("已领取配件", detail.records.get(0).getContent());
		assertEquals("请与用户预约上门时间", panel(detail, R.id.order_process_next));

		OrderDetailActivity failed = Orders.detail(main, "A2015");
		// A2015's failed check is acknowledged with one tap and no dialog; the order returns to
		// status 300 and shows the verify-code button.
		failed.findViewById(R.id.order_deal_button).performClick();
		Screens.await(() -> failed.getString(R.string.order_deal_button_verify_code).equals(button(failed)));
		assertTrue(server.order("A2015").contains("\"status\":\"300\""));
	}

	@Test
	public void aFailedLoadAFailedRefreshAndTheIntroduceDialogOnce() {
		shadowOf(main).clearNextStartedActivities();
		// An unknown id shows load_fail_view, whose text colour is checked to be fully opaque.
		main.startActivity(new Intent(main, OrderDetailActivity.class).putExtra("order_id", "A9999"));
		Activity missing = Screens.next(main);
		Screens.await(() -> missing.findViewById(R.id.load_fail_view).getVisibility() == View.VISIBLE);
		assertEquals(0xFF, Color.alpha(((TextView) missing.findViewById(R.id.load_fail_view).findViewById(R.id.content_textview)).getCurrentTextColor()));

		main.startActivity(new Intent(main, OrderDetailActivity.class).putExtra("order_id", "A2005")
				.putExtra("alert_introduce_dialog", true));
		OrderDetailActivity detail = (OrderDetailActivity) Screens.next(main);
		Screens.await(() -> detail.orderDetail != null);
		Dialog introduce = ShadowDialog.getLatestDialog();
		assertTrue(introduce.isShowing());
		introduce.dismiss();
		// With the server stopped, a refresh fails with data_loading_fail. The latest dialog is
		// still the dismissed introduce one, so the refresh does not show it again, and the list
		// stays visible.
		server.stop();
		detail.recordListView.setRefreshing(true);
		Screens.await(() -> detail.getString(R.string.data_loading_fail).equals(ShadowToast.getTextOfLatestToast()));
		assertEquals(introduce, ShadowDialog.getLatestDialog());
		assertEquals(View.VISIBLE, detail.recordListView.getVisibility());
	}

	@Test
	public void aRefreshTheServerRefusesKeepsTheOrderItsButtonActsOn() {
		OrderDetailActivity detail = Orders.detail(main, "A2005");
		// A status 500 reply fails the refresh, but the order loaded earlier stays, and its deal
		// button still starts OrderTimeActivity for A2005.
		HttpServer busy = Orders.answering("{\"status\":500,\"tips\":\"服务器繁忙\"}");
		detail.recordListView.setRefreshing(true);
		Screens.await(() -> detail.getString(R.string.data_loading_fail).equals(ShadowToast.getTextOfLatestToast()));
		Orders.answered(busy, server);
		// Earlier starts are cleared so that the next intent is the one the button started.
		shadowOf(detail).clearNextStartedActivities();
		detail.findViewById(R.id.order_deal_button).performClick();
		Intent time = shadowOf(detail).getNextStartedActivity();
		assertEquals(OrderTimeActivity.class.getName(), time.getComponent().getClassName());
		assertEquals("A2005", time.getStringExtra("order_id"));
	}
}
