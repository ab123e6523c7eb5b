package com.dalberen.account;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.widget.EditText;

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
import org.robolectric.shadows.ShadowToast;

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

	/** From the app's start: types the phone and asks for a code; returns the login screen. */
	private LoginActivity askForCode(String phone) {
		LoginActivity login = (LoginActivity) Screens.start();
		((EditText) login.findViewById(R.id.login_input_phone)).setText(phone);
		login.findViewById(R.id.login_vertify_button).performClick();
		return login;
	}

	private void logIn(LoginActivity login, String code) {
		((EditText) login.findViewById(R.id.login_input_verifycode)).setText(code);
		login.findViewById(R.id.login_button).performClick();
	}

	/** Signs in with the code the server sent; returns the screen it opens. */
	private Activity signIn(String phone) {
		LoginActivity login = askForCode(phone);
		Screens.await(() -> login.loginType != 0);
		logIn(login, server.lastCode(phone));
		return Screens.awaitNext(login);
	}

	private void awaitToast(String text) {
		Screens.await(() -> text.equals(ShadowToast.getTextOfLatestToast()));
	}

	@Test
	public void aNewNumberRegistersAndARestartKeepsItsSession() {
		assertEquals(AddSkillsActivity.class, signIn("13900000123").getClass());
		assertTrue(SessionManager.getInstance().isLoggedIn());
		assertEquals(AddSkillsActivity.class, Screens.start().getClass());
	}

	@Test
	public void eachAuthorityStatusOpensItsScreen() {
		// The main screen goes last: its home may open a new order by itself.
		Object[][] routes = {{"13800000004", DownloadAllianceActivity.class}, {"13800000002", AddAddressActivity.class},
				{"13800000003", AddSkillsActivity.class}, {"13800000001", MainActivity.class}};
		Activity screen = null;
		for (Object[] route : routes) {
			Screens.reset();
			SessionManager.getInstance().setFirstStart(false);
			screen = signIn((String) route[0]);
			assertEquals((String) route[0], route[1], screen.getClass());
			assertEquals(route[0], SessionManager.getPref("phone"));
			if (route[1] == DownloadAllianceActivity.class) {
				assertEquals("http://download.example/alliance.apk", screen.getIntent().getStringExtra("data"));
			}
		}
	}

	@Test
	public void mistakesAreToldWithTheirToasts() {
		LoginActivity login = askForCode("13800000001");
		Screens.await(() -> login.loginType != 0);
		logIn(login, "x" + server.lastCode("13800000001").substring(1));
		awaitToast("验证码错误");

		LoginActivity registering = askForCode("13900000777");
		Screens.await(() -> registering.loginType != 0);
		logIn(registering, "x" + server.lastCode("13900000777").substring(1));
		awaitToast("验证码错误");
		assertNull(shadowOf(registering).peekNextStartedActivity());

		askForCode("13800000009");
		awaitToast(login.getString(R.string.phone_status_error_message));

		ConnectivityManager network = (ConnectivityManager) login.getSystemService(Context.CONNECTIVITY_SERVICE);
		shadowOf(network).setActiveNetworkInfo(null);
		askForCode("13800000002");
		awaitToast(login.getString(R.string.network_error));
	}

	@Test
	public void theAgreementLinkOpensItsWebPage() {
		LoginActivity login = (LoginActivity) Screens.start();
		login.findViewById(R.id.login_sign_reminder).performClick();
		Intent page = shadowOf(login).getNextStartedActivity();
		assertEquals(WebviewActivity.class.getName(), page.getComponent().getClassName());
		assertEquals(login.getString(R.string.sign_info_title), page.getStringExtra("browser_title"));
		assertEquals("http://terms.example/agreement.html", page.getStringExtra("browser_url"));
	}
}
