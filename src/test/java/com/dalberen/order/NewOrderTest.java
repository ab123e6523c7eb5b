/*
 * Covers the new-order offer screen, OrderActivity: accepting by sliding, ignoring, losing the
 * order to another accept or to time, and the countdown that sets the remaining time. A slide is a
 * down, move and up touch sequence on slider_button followed by two seconds of idling the main
 * looper. The test then waits for the next activity to start. Server-side effects are checked as
 * substrings of the order JSON the server keeps, such as its status and passid.
 */
package com.dalberen.order;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.dalberen.R;
import com.dalberen.Screens;
import com.dalberen.framework.bean.OrderBean;
import com.dalberen.framework.util.OrderCountdown;
import com.dalberen.home.MainActivity;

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
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class NewOrderTest {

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

	/** Slides the button to its end, as a finger would. */
	private static void slide(Activity offer) {
		View slider = offer.findViewById(R.id.slider_button);
		// Both touch coordinates sit two pixels inside the slider's margins, so the down lands on
		// the button's start.
		float x = offer.getResources().getDimensionPixelSize(R.dimen.slider_margin_left) + 2;
		float y = offer.getResources().getDimensionPixelSize(R.dimen.slider_margin_top) + 2;
		long t = SystemClock.uptimeMillis();
		slider.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
		// The move covers the slider's full width half a second after the down, and the up ends at
		// the same point.
		slider.dispatchTouchEvent(MotionEvent.obtain(t, t + 500, MotionEvent.ACTION_MOVE, x + slider.getWidth(), y, 0));
		slider.dispatchTouchEvent(MotionEvent.obtain(t, t + 1000, MotionEvent.ACTION_UP, x + slider.getWidth(), y, 0));
		// Two seconds of idling let any delayed work posted on release run before the test looks.
		ShadowLooper.idleMainLooper(2, TimeUnit.SECONDS);
	}

	@Test
	public void slidingAcceptsAndTheFeeTipLeadsToTheDetail() {
		// The home opens the newest new order by itself.
		Activity offer = Screens.next(main);
		// The offer the home opens is A2002, the order whose accept is checked below.
		assertEquals(OrderActivity.class, offer.getClass());
		assertTrue(Screens.texts(offer).contains("天津市南开区鞍山西道8号"));
		slide(offer);
		// Accepting opens the detail and finishes the offer, and A2002's status on the server
		// becomes 200.
		Activity detail = Screens.awaitNext(offer);
		assertEquals(OrderDetailActivity.class, detail.getClass());
		assertTrue(offer.isFinishing());
		Screens.await(() -> Screens.texts(detail).contains(detail.getString(R.string.order_deal_button_get_part)));
		assertTrue(server.order("A2002").contains("\"status\":\"200\""));

		// With a service-fee tip, the tip comes first and its OK opens the detail.
		Activity tipped = Orders.offer(server, main, "A2001");
		// For A2001 the slide is followed by a tip dialog with its visit-fee text, and only the
		// dialog's OK opens the detail.
		slide(tipped);
		Screens.await(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
		assertEquals("本单上门服务费30元由用户支付", ((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.tv_content)).getText().toString());
		ShadowDialog.getLatestDialog().findViewById(R.id.tv_ok).performClick();
		assertEquals(OrderDetailActivity.class, Screens.next(tipped).getClass());
		assertTrue(tipped.isFinishing());
	}

	@Test
	public void aTapOnTheSliderLeavesTheOrderOffered() {
		Activity offer = Orders.offer(server, main, "A2002");
		View slider = offer.findViewById(R.id.slider_button);
		float x = offer.getResources().getDimensionPixelSize(R.dimen.slider_margin_left) + 2;
		float y = offer.getResources().getDimensionPixelSize(R.dimen.slider_margin_top) + 2;
		long t = SystemClock.uptimeMillis();
		// A down and an up at the same spot with no move do not accept: nothing starts, the offer
		// stays, and the server's status is unchanged.
		slider.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
		slider.dispatchTouchEvent(MotionEvent.obtain(t, t + 500, MotionEvent.ACTION_UP, x, y, 0));
		ShadowLooper.idleMainLooper(2, TimeUnit.SECONDS);
		Screens.settle();
		assertNull(shadowOf(offer).peekNextStartedActivity());
		assertFalse(offer.isFinishing());
		assertFalse(server.order("A2002").contains("\"status\":\"200\""));
	}

	@Test
	public void ignoringAsksFirstAndBackIsRefused() {
		Activity offer = Orders.offer(server, main, "A2002");
		// Back is refused with the order_accept_or_ignore toast and the screen stays open.
		Screens.back(offer);
		assertEquals(offer.getString(R.string.order_accept_or_ignore), ShadowToast.getTextOfLatestToast());
		assertTrue(!offer.isFinishing());
		// Ignoring goes through a confirm dialog. The screen then toasts success and starts
		// MainActivity with refresh_data, and the server empties A2002's passid.
		offer.findViewById(R.id.order_ignore).performClick();
		Dialog dialog = ShadowDialog.getLatestDialog();
		dialog.findViewById(R.id.button_confirm).performClick();
		Screens.await(() -> shadowOf(offer).peekNextStartedActivity() != null);
		assertEquals(offer.getString(R.string.data_ignore_order_success), ShadowToast.getTextOfLatestToast());
		assertTrue(shadowOf(offer).peekNextStartedActivity().getBooleanExtra("refresh_data", false));
		assertEquals(MainActivity.class, Screens.next(offer).getClass());
		assertTrue(server.order("A2002").contains("\"passid\":\"\""));
	}

	@Test
	public void aTakenOrderAndTimeUpReturnToTheMainScreen() {
		Activity offer = Orders.offer(server, main, "A2002");
		// Two offers of the same order: the first slide takes it, so the second gets the server's
		// expired-order toast and returns to MainActivity.
		Activity again = Orders.offer(server, main, "A2002");
		slide(offer);
		Screens.awaitNext(offer);
		slide(again);
		Screens.await(() -> shadowOf(again).peekNextStartedActivity() != null);
		assertEquals("该订单已失效", ShadowToast.getTextOfLatestToast());
		assertEquals(MainActivity.class, Screens.next(again).getClass());
		// That main screen's home opens the other new order by itself.
		Screens.settle();

		// An offer started with order_remain_time 1 times out by itself and ends in MainActivity
		// without any slide.
		Intent late = new Intent(main, OrderActivity.class).putExtra("data", JSON.parseObject(server.order("A2002"), OrderBean.class))
				.putExtra("order_remain_time", 1);
		// Earlier starts are cleared so that Screens.next(main) returns this offer and not the one
		// the home opened.
		shadowOf(main).clearNextStartedActivities();
		main.startActivity(late);
		Activity ending = Screens.next(main);
		assertEquals(MainActivity.class, Screens.awaitNext(ending).getClass());
	}

	@Test
	public void theCountdownCountsFromTheSendTime() {
		// From 10:00:00 to 10:01:40 is 100 seconds and 200 remain, so the window is 300 seconds.
		// By 10:05:01, 301 seconds have passed and the count stays at 0. An id other than the
		// bean's own also gives 0.
		OrderBean order = new OrderBean();
		order.setOid("A1");
		order.setSend_time("2026-01-01 10:00:00");
		order.setCurrentTime("2026-01-01 10:01:40");
		assertEquals(200, new OrderCountdown(order).getRemainingSeconds("A1"));
		assertEquals(0, new OrderCountdown(order).getRemainingSeconds("A2"));
		order.setCurrentTime("2026-01-01 10:05:01");
		assertEquals(0, new OrderCountdown(order).getRemainingSeconds("A1"));
	}
}
