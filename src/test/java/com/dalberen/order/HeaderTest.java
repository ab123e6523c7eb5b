/*
 * Checks the rows of the order detail header and the customer map screen under Robolectric. A
 * header row either starts another activity, caught through shadowOf(...).getNextStartedActivity,
 * or acts in place with a dialog, a clipboard copy, a toast or expanded text. Which of these
 * happens depends on the order, so each case opens an order seeded on the server in the matching
 * state. The map test sets the device location through the dalberen.location system property
 * mid-test.
 */
package com.dalberen.order;

import android.app.Activity;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;

import com.baidu.mapapi.map.Marker;
import com.dalberen.R;
import com.dalberen.Screens;
import com.dalberen.webview.WebviewActivity;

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
public class HeaderTest {

	private StubServer server;
	private Activity main;

	@Before
	public void setUp() {
		server = Orders.signedIn();
		main = Orders.start();
	}

	@After
	public void tearDown() {
		// JUnit runs this even when a test fails, so the location set by the map test never
		// carries into later tests.
		System.clearProperty("dalberen.location");
		Screens.stop(server);
	}

	/**
	 * Returns the activity the row started, or null when it acted in place; getNextStartedActivity
	 * also removes that intent from the queue, so each later tap reads its own.
	 */
	private static Intent tap(OrderDetailActivity detail, int row) {
		detail.orderDetailHeader.findViewById(row).performClick();
		return shadowOf(detail).getNextStartedActivity();
	}

	@Test
	public void theHeaderCallsCopiesShowsMoreAndOpensMoneyAndCourse() {
		OrderDetailActivity two = Orders.detail(main, "A2006");
		// For A2006 the phone row starts nothing and shows a dialog instead, whose second_phone
		// entry dials.
		assertEquals(null, tap(two, R.id.order_phone_item));
		ShadowDialog.getLatestDialog().findViewById(R.id.second_phone).performClick();
		assertEquals("tel:13900000012", shadowOf(two).getNextStartedActivity().getDataString());
		// For A2008 the same row dials at once.
		OrderDetailActivity one = Orders.detail(main, "A2008");
		Intent dial = tap(one, R.id.order_phone_item);
		assertEquals(Intent.ACTION_DIAL, dial.getAction());
		assertEquals("tel:13900000011", dial.getDataString());

		one.orderDetailHeader.findViewById(R.id.order_request).performClick();
		// Tapping the request text copies it to the clipboard and toasts copy_success.
		assertEquals("热水器不加热", ((ClipboardManager) one.getSystemService(Context.CLIPBOARD_SERVICE)).getText().toString());
		assertEquals(one.getString(R.string.copy_success), ShadowToast.getTextOfLatestToast());

		OrderDetailActivity checked = Orders.detail(main, "A2014");
		// The order id stays out of A2014's header until the more row expands it; expanding also
		// switches the row's title to the collapse text.
		assertTrue(!Screens.texts(checked).contains("A2014"));
		checked.orderDetailHeader.findViewById(R.id.order_more_item).performClick();
		assertTrue(Screens.texts(checked).contains("A2014"));
		assertTrue(Screens.texts(checked).contains(checked.getString(R.string.order_more_collapse_title)));

		OrderDetailActivity finished = Orders.detail(main, "A2016");
		Intent money = tap(finished, R.id.order_money_item);
		assertEquals(OrderMoneyActivity.class.getName(), money.getComponent().getClassName());
		// The money screen gets the order id under data, the status as a string, and
		// order_guaranty_type, which is true for A2016.
		assertEquals("A2016", money.getStringExtra("data"));
		assertEquals("600", money.getStringExtra("order_status"));
		assertTrue(money.getBooleanExtra("order_guaranty_type", false));
		OrderDetailActivity free = Orders.detail(main, "A2007");
		tap(free, R.id.order_money_item);
		// A2007 has no fee breakdown, so the money row only toasts order_no_money_detail; the
		// course tap that follows therefore reads its own intent.
		assertEquals(free.getString(R.string.order_no_money_detail), ShadowToast.getTextOfLatestToast());
		Intent course = tap(free, R.id.order_course_detail_item);
		assertEquals(WebviewActivity.class.getName(), course.getComponent().getClassName());
		// The course row opens WebviewActivity, passing a URL that ends in the order id under
		// browser_url.
		assertEquals("http://repair.example/Service/service/serviceInfo/A2007", course.getStringExtra("browser_url"));
	}

	@Test
	public void theMapShowsTheCustomerAndAWalkingRouteFromTheDevice() {
		OrderDetailActivity detail = Orders.detail(main, "A2005");
		detail.orderDetailHeader.findViewById(R.id.order_address_item).performClick();
		MapActivity map = (MapActivity) Screens.next(detail);
		// With no device location, the map holds only the customer's marker at latitude 40.041,
		// and the route button fails with map_route_fail.
		assertEquals(1, map.baiduMap.overlays.size());
		assertEquals(40.041, ((Marker) map.baiduMap.overlays.get(0)).getPosition().latitude, 1e-9);
		map.findViewById(R.id.route_button).performClick();
		assertEquals(map.getString(R.string.map_route_fail), ShadowToast.getTextOfLatestToast());

		System.setProperty("dalberen.location", "40.05,116.30");
		// The location is set and the looper idled before the tap. The route then holds two
		// markers: the device at 40.05 first and the customer at 40.041 second.
		ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
		map.findViewById(R.id.route_button).performClick();
		ShadowLooper.idleMainLooper();
		assertEquals(2, map.baiduMap.overlays.size());
		assertEquals(40.05, ((Marker) map.baiduMap.overlays.get(0)).getPosition().latitude, 1e-9);
		assertEquals(40.041, ((Marker) map.baiduMap.overlays.get(1)).getPosition().latitude, 1e-9);
		// The right title text clears the route and leaves the single customer marker.
		map.getTitleBar().getRightText().performClick();
		assertEquals(1, map.baiduMap.overlays.size());

		// A longitude that is not a number makes the map toast map_client_position_fail.
		main.startActivity(new Intent(main, MapActivity.class).putExtra("client_longtitude", "东经").putExtra("client_latitude", "40"));
		Screens.next(main);
		assertEquals(map.getString(R.string.map_client_position_fail), ShadowToast.getTextOfLatestToast());
	}
}
