package com.dalberen.order;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;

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
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class NewOrderTest {

	private StubServer server;
	private Activity main;

	@Before
	public void setUp() {
		server = Orders.signedIn();
		main = Screens.start();
	}

	@After
	public void tearDown() {
		server.stop();
	}

	/** Slides the button to its end, as a finger would. */
	private static void slide(Activity offer) {
		View slider = offer.findViewById(R.id.slider_button);
		float x = offer.getResources().getDimensionPixelSize(R.dimen.slider_margin_left) + 2;
		float y = offer.getResources().getDimensionPixelSize(R.dimen.slider_margin_top) + 2;
		long t = SystemClock.uptimeMillis();
		slider.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
		slider.dispatchTouchEvent(MotionEvent.obtain(t, t + 500, MotionEvent.ACTION_MOVE, x + slider.getWidth(), y, 0));
		slider.dispatchTouchEvent(MotionEvent.obtain(t, t + 1000, MotionEvent.ACTION_UP, x + slider.getWidth(), y, 0));
		ShadowLooper.idleMainLooper(2, TimeUnit.SECONDS);
	}

	@Test
	public void slidingAcceptsAndTheFeeTipLeadsToTheDetail() {
		Activity offer = Orders.offer(server, main, "A2001");
		assertTrue(Screens.texts(offer).contains("北京市海淀区上地街道上地东路5号院3号楼502"));
		slide(offer);
		Screens.await(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
		ShadowDialog.getLatestDialog().findViewById(R.id.tv_ok).performClick();
		Activity detail = Screens.next(offer);
		assertEquals(OrderDetailActivity.class, detail.getClass());
		assertTrue(offer.isFinishing());
		Screens.await(() -> Screens.texts(detail).contains(detail.getString(R.string.order_deal_button_confim_time)));
		assertTrue(server.order("A2001").contains("\"status\":\"200\""));

		// Without a tip the detail opens at once.
		Activity second = Orders.offer(server, main, "A2002");
		slide(second);
		assertEquals(OrderDetailActivity.class, Screens.awaitNext(second).getClass());
	}

	@Test
	public void ignoringAsksFirstAndBackIsRefused() {
		Activity offer = Orders.offer(server, main, "A2002");
		Orders.back(offer);
		assertEquals(offer.getString(R.string.order_accept_or_ignore), ShadowToast.getTextOfLatestToast());
		assertTrue(!offer.isFinishing());
		offer.findViewById(R.id.order_ignore).performClick();
		Dialog dialog = ShadowDialog.getLatestDialog();
		dialog.findViewById(R.id.button_confirm).performClick();
		Screens.await(() -> shadowOf(offer).peekNextStartedActivity() != null);
		assertEquals(offer.getString(R.string.data_ignore_order_success), ShadowToast.getTextOfLatestToast());
		assertEquals(MainActivity.class, Screens.next(offer).getClass());
		assertTrue(server.order("A2002").contains("\"passid\":\"\""));
	}

	@Test
	public void aTakenOrderAndTimeUpReturnToTheMainScreen() {
		Activity offer = Orders.offer(server, main, "A2002");
		Activity again = Orders.offer(server, main, "A2002");
		slide(offer);
		Screens.awaitNext(offer);
		slide(again);
		Screens.await(() -> shadowOf(again).peekNextStartedActivity() != null);
		assertEquals("该订单已失效", ShadowToast.getTextOfLatestToast());
		assertEquals(MainActivity.class, Screens.next(again).getClass());

		Intent late = new Intent(main, OrderActivity.class).putExtra("data", JSON.parseObject(server.order("A2002"), OrderBean.class))
				.putExtra("order_remain_time", 1);
		main.startActivity(late);
		Activity ending = Screens.next(main);
		assertEquals(MainActivity.class, Screens.awaitNext(ending).getClass());
	}

	@Test
	public void theCountdownCountsFromTheSendTime() {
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
