/*
 * Drives the damaged-part send-back form, the express web page and the support screen under
 * Robolectric, starting from an order's detail on the main screen. Each flow opens the detail,
 * clicks through to the next screen, fills and submits it, and waits for that screen to finish. It
 * then hands the result back to the detail and waits for the detail's newest log entry to match.
 * The result is handed back only once the screen is finishing, and each log check waits, because
 * the log changes only after that result arrives.
 */
package com.dalberen.order;

import android.app.Activity;
import android.content.Intent;
import android.webkit.JavascriptInterface;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.ListView;

import com.dalberen.R;
import com.dalberen.Screens;
import com.dalberen.framework.view.OrderEdittextItemView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import stubserver.StubServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class ExpressTest {

	private StubServer server;
	private Activity main;

	@Before
	public void setUp() {
		// A fresh signed-in server and main screen for every test, so the logs one test adds to an
		// order do not reach the next.
		server = Orders.signedIn();
		main = Orders.start();
	}

	@After
	public void tearDown() {
		Screens.stop(server);
	}

	private static OrderEdittextItemView field(Activity form, int id) {
		return (OrderEdittextItemView) form.findViewById(id);
	}

	/**
	 * Index 0 of getLogs is read as the newest entry; every check after a submit relies on that
	 * order.
	 */
	private static String latest(OrderDetailActivity detail) {
		return detail.orderDetail.getLogs().get(0).getContent();
	}

	@Test
	public void theDamagedPartIsSentBackAndItsDetailsChangedFromTheExpressPage() throws Exception {
		OrderDetailActivity detail = Orders.detail(main, "A2010");
		detail.findViewById(R.id.order_deal_button).performClick();
		Activity form = Screens.next(detail);
		assertTrue(Screens.texts(form).contains("配件中心 孙强"));
		// A form with every field blank is refused with the data_is_empty toast.
		form.findViewById(R.id.submit_button).performClick();
		assertEquals(form.getString(R.string.data_is_empty), ShadowToast.getTextOfLatestToast());
		field(form, R.id.order_express_name).setContent("顺丰");
		form.findViewById(R.id.submit_button).performClick();
		// With only the courier name filled in, the submit moves focus to the inner content view
		// of the tracking-number field.
		assertTrue(form.findViewById(R.id.order_express_id).findViewById(R.id.content).isFocused());
		field(form, R.id.order_express_id).setContent("SF100200");
		field(form, R.id.order_express_money).setContent("120");
		// 120 is over the money limit and draws the order_express_money_max_number toast; 20 below
		// is accepted.
		form.findViewById(R.id.submit_button).performClick();
		assertEquals(form.getString(R.string.order_express_money_max_number), ShadowToast.getTextOfLatestToast());
		field(form, R.id.order_express_money).setContent("20");
		form.findViewById(R.id.submit_button).performClick();
		// The submit completes asynchronously, so the result goes back to the detail only after
		// the form is finishing.
		Screens.await(form::isFinishing);
		Screens.giveBack(form, detail);
		Screens.await(() -> detail.orderDetail.hasSendDamage());
		// The log joins courier and number and ends in a space, which the expected text keeps.
		assertEquals("寄回损坏配件：顺丰 SF100200 ", latest(detail));

		detail.orderDetailHeader.findViewById(R.id.order_express_detail_item).performClick();
		ExpressDetailActivity page = (ExpressDetailActivity) Screens.next(detail);
		WebView web = (WebView) page.findViewById(R.id.webview);
		// The page loads a URL that ends in the order id.
		assertEquals("https://k.service.example/wap/part/index/A2010", shadowOf(web).getLastLoadedUrl());
		// The WebView exposes only methods carrying @JavascriptInterface to page script, so this
		// check guards the call the page makes; the direct call below then plays the page's part.
		assertTrue(ExpressDetailActivity.class.getMethod("modifiExpress", String.class, String.class, String.class)
				.isAnnotationPresent(JavascriptInterface.class));
		page.modifiExpress("顺丰", "SF100300", "20");
		Activity change = Screens.next(page);
		// The change screen opened from the page keeps its money field's EditText disabled.
		assertFalse(((EditText) change.findViewById(R.id.order_express_money).findViewById(R.id.content)).isEnabled());
		change.findViewById(R.id.submit_button).performClick();
		Screens.await(change::isFinishing);
		Screens.giveBack(change, page);
		// Back from the page returns to the detail, which then gets the page's result; only then
		// does the newest log start with the changed number.
		Screens.back(page);
		Screens.giveBack(page, detail);
		Screens.await(() -> latest(detail).startsWith("修改快递信息：顺丰 SF100300"));

		// The page's apply-part button starts ApplyPartActivity, passing the order id under
		// order_id.
		page.findViewById(R.id.apply_part_button).performClick();
		Intent apply = shadowOf(page).getNextStartedActivity();
		assertEquals(ApplyPartActivity.class.getName(), apply.getComponent().getClassName());
		assertEquals("A2010", apply.getStringExtra("order_id"));
	}

	@Test
	public void supportDialsAndTakesAMessage() {
		OrderDetailActivity detail = Orders.detail(main, "A2007");
		detail.getTitleBar().getRightText().performClick();
		Activity support = Screens.next(detail);
		ListView list = (ListView) support.findViewById(R.id.contact_listview);
		// The button in the second contact row starts an ACTION_DIAL intent with that contact's
		// tel: URI.
		list.getAdapter().getView(1, null, list).findViewById(R.id.contact_button).performClick();
		Intent dial = shadowOf(support).getNextStartedActivity();
		assertEquals(Intent.ACTION_DIAL, dial.getAction());
		assertEquals("tel:4006001001", dial.getDataString());

		EditText message = (EditText) support.findViewById(R.id.apply_part_message);
		message.setText("配件型号不符");
		// Back with typed text raises a dialog and leaves the screen open; after its confirm
		// button the message is still submitted from the same screen.
		Screens.back(support);
		assertTrue(ShadowDialog.getLatestDialog().isShowing());
		assertFalse(support.isFinishing());
		ShadowDialog.getLatestDialog().findViewById(R.id.button_confirm).performClick();
		support.findViewById(R.id.submit_button).performClick();
		Screens.await(support::isFinishing);
		Screens.giveBack(support, detail);
		// The typed message becomes the detail's newest log exactly, with nothing added.
		Screens.await(() -> "配件型号不符".equals(latest(detail)));

		// The support screen also offers a way into ApplyPartActivity.
		support.findViewById(R.id.apply_part_item).performClick();
		assertEquals(ApplyPartActivity.class.getName(), shadowOf(support).getNextStartedActivity().getComponent().getClassName());
	}
}
