/*
 * Drives OrderTimeActivity, where a service time is booked as a date from a DatePickerDialog and a
 * half-hour slot from an AlertDialog holding a NumberPicker, then submitted. The date must be
 * picked before the slot dialog opens, and both before the complete button submits; each missing
 * step draws its own toast. Expected values are computed from the current clock, so the checks
 * hold at any time of day.
 */
package com.dalberen.order;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.DatePickerDialog;
import android.content.DialogInterface;
import android.widget.NumberPicker;

import com.dalberen.R;
import com.dalberen.Screens;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import stubserver.StubServer;

import java.util.Calendar;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class OrderTimeTest {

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

	private static DatePickerDialog pickDate(Activity screen) {
		screen.findViewById(R.id.order_date).performClick();
		return (DatePickerDialog) ShadowDialog.getLatestDialog();
	}

	private static void ok(AlertDialog dialog) {
		dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		// Idling after the click lets the screen take the chosen value before the test goes on.
		ShadowLooper.idleMainLooper();
	}

	private static NumberPicker slots(AlertDialog dialog) {
		// The slot picker is the first child of the dialog's custom view.
		return (NumberPicker) ((android.view.ViewGroup) dialog.findViewById(android.R.id.custom)).getChildAt(0);
	}

	@Test
	public void aBookedTimeMovesTheOrderAndTheDetailRefreshes() {
		OrderDetailActivity detail = Orders.detail(main, "A2005");
		detail.findViewById(R.id.order_deal_button).performClick();
		Activity time = Screens.next(detail);

		time.findViewById(R.id.order_time).performClick();
		// Opening the slot dialog before a date is picked toasts data_date_is_empty.
		assertEquals(time.getString(R.string.data_date_is_empty), ShadowToast.getTextOfLatestToast());

		Calendar tomorrow = Calendar.getInstance();
		tomorrow.add(Calendar.DAY_OF_MONTH, 1);
		DatePickerDialog date = pickDate(time);
		date.updateDate(tomorrow.get(Calendar.YEAR), tomorrow.get(Calendar.MONTH), tomorrow.get(Calendar.DAY_OF_MONTH));
		ok(date);
		time.findViewById(R.id.order_complete_button).performClick();
		assertEquals(time.getString(R.string.data_time_is_empty), ShadowToast.getTextOfLatestToast());

		time.findViewById(R.id.order_time).performClick();
		AlertDialog slotDialog = ShadowAlertDialog.getLatestAlertDialog();
		NumberPicker slots = slots(slotDialog);
		assertEquals("00:00", slots.getDisplayedValues()[0]);
		// Tomorrow's slots start at 00:00 and step by 30 minutes, so index 20 is 10:00, the time
		// checked below.
		slots.setValue(20);
		ok(slotDialog);
		time.findViewById(R.id.order_complete_button).performClick();
		Screens.await(time::isFinishing);
		Screens.giveBack(time, detail);
		Screens.await(() -> detail.getString(R.string.order_deal_button_charge_monye).equals(
				((android.widget.TextView) detail.findViewById(R.id.order_deal_button)).getText().toString()));
		// %tF formats tomorrow as year-month-day, the form getService_time is compared in.
		String booked = String.format("%tF 10:00", tomorrow);
		assertEquals(booked, detail.orderDetail.getService_time());
	}

	@Test
	public void todayOffersTheNextHalfHourAndTheYearsEnd() {
		OrderDetailActivity detail = Orders.detail(main, "A2005");
		detail.findViewById(R.id.order_deal_button).performClick();
		Activity time = Screens.next(detail);
		Calendar now = Calendar.getInstance();
		DatePickerDialog date = pickDate(time);
		Calendar max = Calendar.getInstance();
		max.setTimeInMillis(date.getDatePicker().getMaxDate());
		// The latest date offered falls in December of this year, or of next year when the current
		// month is December.
		assertEquals(now.get(Calendar.YEAR) + (now.get(Calendar.MONTH) == Calendar.DECEMBER ? 1 : 0), max.get(Calendar.YEAR));
		assertEquals(Calendar.DECEMBER, max.get(Calendar.MONTH));
		// The first day offered is the next slot's: after 23:30, tomorrow; its first slot then is 00:00.
		long first = date.getDatePicker().getMinDate(), soonest = now.getTimeInMillis() + 29 * 60000;
		assertTrue(first <= soonest && soonest < first + 24 * 3600000);
		ok(date);
		time.findViewById(R.id.order_time).performClick();
		// Worked example: at 14:10, 850 minutes / 30 = 28, plus 1 is 29, giving 14:30. At 23:45,
		// 1425 / 30 = 47, plus 1 is 48, which wraps to 0, giving 00:00.
		int slot = ((now.get(Calendar.HOUR_OF_DAY) * 60 + now.get(Calendar.MINUTE)) / 30 + 1) % 48;
		assertEquals(String.format("%02d:%s", slot / 2, slot % 2 == 0 ? "00" : "30"),
				slots(ShadowAlertDialog.getLatestAlertDialog()).getDisplayedValues()[0]);

		// Back first asks through a dialog, and its cancel button then finishes the screen.
		Screens.back(time);
		ShadowDialog.getLatestDialog().findViewById(R.id.button_cancel).performClick();
		assertTrue(time.isFinishing());
	}
}
