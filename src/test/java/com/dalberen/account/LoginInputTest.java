/*
 * Checks that the login screen refuses a phone number that is too short, and then a verification
 * code that is too short, each with its own toast and with no server running.
 */
package com.dalberen.account;

import android.app.Activity;
import android.widget.EditText;

import com.dalberen.R;
import com.dalberen.Screens;
import com.dalberen.account.session.SessionManager;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;

@RunWith(RobolectricTestRunner.class)
public class LoginInputTest {

	@Before
	public void setUp() {
		Screens.reset();
	}

	@Test
	public void shortPhoneOrCodeIsRefusedWithItsToast() {
		// The first-start flag is turned off before start, so the launcher takes its path for an
		// earlier user.
		SessionManager.getInstance().setFirstStart(false);
		Activity login = Screens.start();
		EditText phone = (EditText) login.findViewById(R.id.login_input_phone);
		EditText code = (EditText) login.findViewById(R.id.login_input_verifycode);

		phone.setText("1380000");
		login.findViewById(R.id.login_vertify_button).performClick();
		// Read without await: the refusal's toast is expected directly from the click.
		assertEquals(login.getString(R.string.please_input_phone), ShadowToast.getTextOfLatestToast());

		phone.setText("13800000000");
		code.setText("123");
		login.findViewById(R.id.login_button).performClick();
		assertEquals(login.getString(R.string.please_input_verification_code), ShadowToast.getTextOfLatestToast());
	}
}
