/*
 * Checks the customer-code step of finishing an order: the detail's deal button opens the code
 * screen, and the right code from the StubServer leads through the apply-finish and complete
 * screens back to the same detail. An order without photos never reaches the code screen. setUp
 * signs in and starts the main screen for each test.
 */
package com.dalberen.order;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.ComponentName;
import android.widget.EditText;
import android.widget.TextView;

import com.dalberen.R;
import com.dalberen.Screens;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import stubserver.StubServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class VerifyCodeTest {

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

	/**
	 * Types the code and presses next; callers read the toast that follows.
	 */
	private static void submit(Activity verify, String code) {
		((EditText) verify.findViewById(R.id.order_verify_code)).setText(code);
		verify.findViewById(R.id.next_step_button).performClick();
	}

	@Test
	public void theCustomersCodeLeadsToCompletionAndBackToTheSameDetail() throws Exception {
		OrderDetailActivity detail = Orders.detail(main, "A2007");
		detail.findViewById(R.id.order_deal_button).performClick();
		Activity verify = Screens.next(detail);
		TextView resend = (TextView) verify.findViewById(R.id.resend_code_button);
		resend.performClick();
		Screens.await(() -> "验证码已发送至用户手机".equals(ShadowToast.getTextOfLatestToast()));
		assertTrue(!resend.isEnabled());
		// After a resend the button is disabled and its label shows the resend title with a count
		// whose first digit is 5.
		Screens.await(() -> resend.getText().toString().startsWith(verify.getString(R.string.order_verify_code_resend_title) + "(5"));

		submit(verify, "12");
		// A two-character code is rejected at once with the empty-code toast, with no wait on the
		// server.
		assertEquals(verify.getString(R.string.data_verify_code_is_empty), ShadowToast.getTextOfLatestToast());
		String code = server.customerCode("A2007");
		// Whichever of 0000 or 1111 differs from the real code is sent, so this code is always
		// wrong.
		submit(verify, code.equals("0000") ? "1111" : "0000");
		Screens.await(() -> "验证码错误".equals(ShadowToast.getTextOfLatestToast()));

		submit(verify, code);
		Screens.await(verify::isFinishing);
		assertEquals(verify.getString(R.string.verify_code_success), ShadowToast.getTextOfLatestToast());
		Activity finish = Screens.next(verify);
		assertEquals(ApplyFinishActivity.class, finish.getClass());
		// The verified code is handed on to the apply-finish screen in its intent.
		assertEquals(code, finish.getIntent().getStringExtra("verify_code"));
		Screens.giveBack(verify, detail);

		finish.findViewById(R.id.apply_finish_button).performClick();
		Activity complete = Screens.awaitNext(finish);
		assertEquals(OrderCompleteActivity.class, complete.getClass());
		complete.findViewById(R.id.order_complete_button).performClick();
		Intent back = shadowOf(complete).getNextStartedActivity();
		assertEquals(OrderDetailActivity.class.getName(), back.getComponent().getClassName());
		// Completion returns with CLEAR_TOP to a single-top detail, so the system hands the intent
		// to the existing detail; the test calls onNewIntent itself, then waits for the reload to
		// show status 400 for the same order.
		assertTrue((back.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TOP) != 0);
		ActivityInfo info = detail.getPackageManager().getActivityInfo(new ComponentName(detail, OrderDetailActivity.class), 0);
		assertEquals(ActivityInfo.LAUNCH_SINGLE_TOP, info.launchMode);
		detail.onNewIntent(back);
		Screens.await(() -> "400".equals(detail.orderDetail.getStatus()));
		assertEquals("A2007", detail.orderDetail.getOid());
	}

	@Test
	public void withoutPhotosTheCodeScreenStaysShut() {
		// A2006 has no photos, so the deal button only toasts and starts nothing.
		OrderDetailActivity detail = Orders.detail(main, "A2006");
		detail.findViewById(R.id.order_deal_button).performClick();
		assertEquals(detail.getString(R.string.order_process_confirm_descript_reminder), ShadowToast.getTextOfLatestToast());
		assertNull(shadowOf(detail).getNextStartedActivity());
	}
}
