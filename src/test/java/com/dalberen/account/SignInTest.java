/*
 * Signs in through the real login screen against a StubServer and checks where each phone number
 * leads. Every test starts from cleared prefs with first start off and a fresh server, which
 * tearDown settles and stops. Each phone number is an account the server answers for, and each is
 * expected to route to the screen beside it.
 */
package com.dalberen.account;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;

import com.dalberen.R;
import com.dalberen.Screens;
import com.dalberen.account.session.SessionManager;
import com.dalberen.home.MainActivity;
import com.dalberen.webview.WebviewActivity;
import com.dalberen.welcome.AddAddressActivity;
import com.dalberen.welcome.AddSkillsActivity;
import com.dalberen.welcome.DownloadAllianceActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import stubserver.StubServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class SignInTest {

	private StubServer server;

	@Before
	public void setUp() {
		Screens.reset();
		SessionManager.getInstance().setFirstStart(false);
		server = Screens.serve();
	}

	@After
	public void tearDown() {
		Screens.stop(server);
	}

	@Test
	public void aNewNumberRegistersAndARestartKeepsItsSession() {
		assertEquals(AddSkillsActivity.class, Screens.signIn(server, "13900000123").getClass());
		assertTrue(SessionManager.getInstance().isLoggedIn());
		// Restarting with the stored session skips login and reaches the same screen again.
		assertEquals(AddSkillsActivity.class, Screens.start().getClass());
	}

	@Test
	public void eachAuthorityStatusOpensItsScreen() {
		// The main screen goes last: its home may open a new order by itself.
		Object[][] routes = {{"13800000004", DownloadAllianceActivity.class}, {"13800000002", AddAddressActivity.class},
				{"13800000003", AddSkillsActivity.class}, {"13800000001", MainActivity.class}};
		// Keeps each route's screen after the loop ends.
		Activity screen = null;
		for (Object[] route : routes) {
			// Each route begins from cleared prefs, so the previous route's session never decides
			// the next screen. The server is shared across all routes.
			Screens.reset();
			SessionManager.getInstance().setFirstStart(false);
			screen = Screens.signIn(server, (String) route[0]);
			assertEquals((String) route[0], route[1], screen.getClass());
			// The signed-in phone number is stored in the session prefs.
			assertEquals(route[0], SessionManager.getPref("phone"));
			// Only the download screen carries a data extra to check.
			if (route[1] == DownloadAllianceActivity.class) {
				assertEquals("http://download.example/alliance.apk", screen.getIntent().getStringExtra("data"));
			}
		}
	}

	@Test
	public void mistakesAreToldWithTheirToasts() {
		LoginActivity login = (LoginActivity) Screens.askForCode("13800000001");
		// Waits until the code request's reply has set loginType, so the login call follows the
		// way the server chose.
		Screens.await(() -> login.loginType != 0);
		// The first character of the sent code becomes x, so the code keeps its length but cannot
		// match. For example, "123456" becomes "x23456".
		Screens.logIn(login, "x" + server.lastCode("13800000001").substring(1));
		Screens.awaitToast("验证码错误");

		// The same check for the new-number path, and a wrong code there must start no screen.
		LoginActivity registering = (LoginActivity) Screens.askForCode("13900000777");
		Screens.await(() -> registering.loginType != 0);
		Screens.logIn(registering, "x" + server.lastCode("13900000777").substring(1));
		Screens.awaitToast("验证码错误");
		assertNull(shadowOf(registering).peekNextStartedActivity());

		// This account's number is answered with the phone status error toast.
		Screens.askForCode("13800000009");
		Screens.awaitToast(login.getString(R.string.phone_status_error_message));

		ConnectivityManager network = (ConnectivityManager) login.getSystemService(Context.CONNECTIVITY_SERVICE);
		// Removing the active network must lead to the network error toast.
		shadowOf(network).setActiveNetworkInfo(null);
		Screens.askForCode("13800000002");
		Screens.awaitToast(login.getString(R.string.network_error));
	}

	@Test
	public void theAgreementLinkOpensItsWebPage() {
		LoginActivity login = (LoginActivity) Screens.start();
		// No server is needed. The started intent is only read, never opened.
		login.findViewById(R.id.login_sign_reminder).performClick();
		Intent page = shadowOf(login).getNextStartedActivity();
		assertEquals(WebviewActivity.class.getName(), page.getComponent().getClassName());
		assertEquals(login.getString(R.string.sign_info_title), page.getStringExtra("browser_title"));
		assertEquals("http://terms.example/agreement.html", page.getStringExtra("browser_url"));
	}
}
