/*
 * Exercises the fee screens: ChargeMoneyActivity, where items are added or removed and the total
 * is submitted, and OrderMoneyActivity, which lists a finished order's fees and leads on to a
 * price change. Charging is reached through the deal button of A2008 and the breakdown through the
 * money row. The tests then read the activities' fields directly, such as chargeItems,
 * totalMoneyView, contentEdit and submitButton. Where a reply the seeded orders do not give is
 * needed, the screen load is bracketed between Orders.answering, which takes the JSON body, and
 * Orders.answered.
 */
package com.dalberen.order;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;

import com.dalberen.R;
import com.dalberen.Screens;
import com.sun.net.httpserver.HttpServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import stubserver.StubServer;

import static com.dalberen.order.Device.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The customer's fees: charging them at the visit, their breakdown, changing the price. */
@RunWith(RobolectricTestRunner.class)
public class MoneyTest {

	private StubServer server;

	@Before
	public void setUp() {
		server = Orders.signedIn();
	}

	@After
	public void tearDown() {
		Screens.stop(server);
	}

	/**
	 * Types a title into the item's title field and an amount into contentEdit, then presses add;
	 * the screen either adds the item and updates the total or toasts the reason, which awaitToast
	 * checks.
	 */
	private static void add(ChargeMoneyActivity charge, String title, String amount) {
		view(charge, R.id.charge_item_title, EditText.class).setText(title);
		charge.contentEdit.setText(amount);
		charge.findViewById(R.id.charge_item_add_button).performClick();
	}

	@Test
	public void chargingTheCustomerChecksEachItemAndAppliesWithTheTotal() {
		OrderDetailActivity detail = Orders.detail(Orders.start(), "A2008");
		detail.findViewById(R.id.order_deal_button).performClick();
		ChargeMoneyActivity charge = (ChargeMoneyActivity) Screens.next(detail);
		// A2008 starts with two items worth 150 in total; they load asynchronously, so the total
		// is read only after both have arrived.
		Screens.await(() -> charge.chargeItems.size() == 2);
		assertEquals("150" + charge.getString(R.string.order_money_unit), charge.totalMoneyView.getText().toString());

		// Each refused add is checked before the next. An empty title, an empty amount, and then
		// 0, a decimal and a non-digit amount each draw their toast, the last three the same one.
		add(charge, "", "45");
		awaitToast(charge, R.string.charge_title_is_empty);
		add(charge, "材料费", "");
		awaitToast(charge, R.string.charge_content_is_empty);
		for (String wrong : new String[]{"0", "12.5", "十"}) {
			add(charge, "材料费", wrong);
			awaitToast(charge, R.string.charge_content_is_zero);
		}
		// 150 + 45 = 195.
		add(charge, "材料费", "45");
		assertEquals("195" + charge.getString(R.string.order_money_unit), charge.totalMoneyView.getText().toString());
		// 195 - 165 = 30, so row 0 is one of the first two items, worth 30, and not the 45 just
		// added.
		click(charge, R.id.charge_item_delete_button, 0);
		assertEquals("165" + charge.getString(R.string.order_money_unit), charge.totalMoneyView.getText().toString());

		// A title with no amount blocks the submit with order_charge_money_complete_info. Once 20
		// is filled in, the submit counts that pending item: 165 + 20 = 185, the amount the server
		// records.
		view(charge, R.id.charge_item_title, EditText.class).setText("加班费");
		charge.submitButton.performClick();
		awaitToast(charge, R.string.order_charge_money_complete_info);
		charge.contentEdit.setText("20");
		charge.submitButton.performClick();
		Screens.await(charge::isFinishing);
		// The result intent carries success under data, and the server's copy of A2008 has status
		// 400, money 185.00 and a charge log of the same amount.
		assertEquals("success", shadowOf(charge).getResultIntent().getStringExtra("data"));
		String order = server.order("A2008");
		assertTrue(order, order.contains("\"status\":\"400\"") && order.contains("\"money\":\"185.00\"") && order.contains("收费：185.00元"));
	}

	@Test
	public void nothingToChargeIsNotSent() {
		OrderDetailActivity detail = Orders.detail(Orders.start(), "A2008");
		detail.findViewById(R.id.order_deal_button).performClick();
		ChargeMoneyActivity charge = (ChargeMoneyActivity) Screens.next(detail);
		Screens.await(() -> charge.chargeItems.size() == 2);
		// Row 1 is deleted before row 0 so that index 0 still exists for the second click; with no
		// items left, the submit toasts charge_money_submit_reminder.
		click(charge, R.id.charge_item_delete_button, 1);
		click(charge, R.id.charge_item_delete_button, 0);
		charge.submitButton.performClick();
		awaitToast(charge, R.string.charge_money_submit_reminder);
	}

	@Test
	public void feesAnsweredWithoutTheirListShowNone() {
		Activity main = Orders.start();
		OrderDetailActivity done = Orders.detail(main, "A2016");
		// The reply has a money value but no fee list, so the breakdown shows the
		// order_money_empty text in place of rows.
		HttpServer noList = Orders.answering("{\"status\":200,\"tips\":\"\",\"data\":{\"money\":\"95.50\"}}");
		done.findViewById(R.id.order_money_item).performClick();
		OrderMoneyActivity money = (OrderMoneyActivity) Screens.next(done);
		Screens.await(() -> Screens.texts(money).contains(money.getString(R.string.order_money_empty)));
		// The server goes back to the seeded replies before the next detail is opened.
		Orders.answered(noList, server);

		OrderDetailActivity charging = Orders.detail(main, "A2008");
		noList = Orders.answering("{\"status\":200,\"tips\":\"\",\"data\":{\"money\":\"0.00\"}}");
		charging.findViewById(R.id.order_deal_button).performClick();
		ChargeMoneyActivity charge = (ChargeMoneyActivity) Screens.next(charging);
		// Waits on isLoading rather than on an item count, since an empty list never reaches a
		// count to wait for.
		Screens.await(() -> !charge.isLoading());
		Orders.answered(noList, server);
		assertTrue(charge.chargeItems.isEmpty());
		// The list view stays visible even with no items.
		assertEquals(View.VISIBLE, charge.listView.getVisibility());
	}

	@Test
	public void theBreakdownShowsTheFeesAndAChangedPrice() {
		Activity main = Orders.start();
		OrderDetailActivity detail = Orders.detail(main, "A2016");
		detail.findViewById(R.id.order_money_item).performClick();
		OrderMoneyActivity money = (OrderMoneyActivity) Screens.next(detail);
		// A2016's breakdown shows the fee name, its note in brackets, and the sum after the
		// money_logo prefix.
		Screens.await(() -> Screens.texts(money).contains("维修费"));
		assertTrue(Screens.texts(money).toString(), Screens.texts(money).containsAll(java.util.Arrays.asList("(更换电容)",
				money.getString(R.string.money_logo) + "95.50")));

		OrderDetailActivity done = Orders.detail(main, "A2013");
		done.findViewById(R.id.order_money_item).performClick();
		OrderMoneyActivity breakdown = (OrderMoneyActivity) Screens.next(done);
		Screens.await(() -> Screens.texts(breakdown).contains("上门费"));
		// The right title text opens ChargeMoneyActivity to change A2013's price. Dropping the
		// first of its 150 worth of items leaves 120, which the server logs as the changed price.
		breakdown.getTitleBar().getRightText().performClick();
		ChargeMoneyActivity change = (ChargeMoneyActivity) Screens.next(breakdown);
		Screens.await(() -> change.chargeItems.size() == 2);
		assertEquals("150" + change.getString(R.string.order_money_unit), change.totalMoneyView.getText().toString());
		click(change, R.id.charge_item_delete_button, 0);
		change.submitButton.performClick();
		Screens.await(change::isFinishing);
		Screens.giveBack(change, breakdown);
		// Once the change returns, the breakdown lists the remaining fee without the removed one.
		Screens.await(() -> !Screens.texts(breakdown).contains("上门费") && Screens.texts(breakdown).contains("维修费"));
		assertTrue(server.order("A2013").contains("修改价格：120.00元"));
		// The left title text goes back by starting OrderDetailActivity with refresh_data set to
		// true.
		breakdown.getTitleBar().getLeftText().performClick();
		Intent back = shadowOf(breakdown).getNextStartedActivity();
		assertEquals(OrderDetailActivity.class.getName(), back.getComponent().getClassName());
		assertTrue(back.getBooleanExtra("refresh_data", false));
	}
}
