/*
 * A Robolectric test covers the user tab. The cached name shows at once, and the profile loaded
 * from the stub server then replaces it and fills in the cash, job id and experience. Taps on the
 * tab's items open their screens, and a second technician signed in after a reset gets a disabled
 * cash item.
 */
package com.dalberen.home;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.dalberen.R;
import com.dalberen.Screens;
import com.dalberen.framework.util.PrefUtils;
import com.dalberen.webview.WebviewActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import stubserver.StubServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class UserCentreTest {

	private StubServer server;

	@Before
	public void setUp() {
		Screens.reset();
		server = Screens.serve();
	}

	@After
	public void tearDown() {
		Screens.stop(server);
	}

	private static String text(View page, int id) {
		return ((TextView) page.findViewById(id)).getText().toString();
	}

	/** Opens the user tab; returns its page. */
	private static View userTab(MainActivity main) {
		main.findViewById(R.id.id_indicator_user).performClick();
		// The page is the view of the UserFragment held by the main screen.
		return Screens.fragment(main, UserFragment.class).getView();
	}

	@Test
	public void theUserCentreShowsTheTechnicianAndOpensItsScreens() {
		// The name stored in preferences is what the tab shows before the server answers.
		PrefUtils.putString("user_name", "王");
		MainActivity main = (MainActivity) Screens.signedIn("p1001");
		View page = userTab(main);
		assertEquals("王", text(page, R.id.user_name));
		page.findViewById(R.id.cash_item).performClick();
		// A tap before the profile has loaded starts the cash screen without the user_info extra.
		assertFalse(shadowOf(main).getNextStartedActivity().hasExtra("user_info"));
		Screens.await(() -> text(page, R.id.user_name).equals("王建国（王师傅）"));
		assertEquals("¥320", text(page, R.id.user_account_cash_number));
		assertEquals("工号：JS1001", text(page, R.id.user_job_id));
		assertEquals("经验值：120", text(page, R.id.user_level));
		// The level title from the profile is also stored in preferences.
		assertEquals("初级技师", PrefUtils.getString("user_level", ""));
		assertTrue(page.findViewById(R.id.cash_item).isEnabled());

		page.findViewById(R.id.user_level_reminder).performClick();
		// The tap hides the reminder and stores false, so it stays hidden later.
		assertEquals(View.INVISIBLE, page.findViewById(R.id.user_level_reminder).getVisibility());
		assertFalse(PrefUtils.getBoolean("user_level_reminder", true));

		page.findViewById(R.id.answer_item).performClick();
		Intent screen = shadowOf(main).getNextStartedActivity();
		assertEquals(WebviewActivity.class.getName(), screen.getComponent().getClassName());
		assertEquals("http://game.example/answer.html", screen.getStringExtra("browser_url"));
		// The web screen receives the signed-in pass id and access token as its data extra.
		assertEquals("X_APP_PASSID=p1001&X_APP_ACCESS=tp1001", screen.getStringExtra("data"));

		// Resetting before the second sign-in means p1005's profile, not p1001's, fills the tab.
		Screens.reset();
		View other = userTab((MainActivity) Screens.signedIn("p1005"));
		Screens.await(() -> text(other, R.id.user_name).startsWith("孙立"));
		assertFalse(other.findViewById(R.id.cash_item).isEnabled());
	}
}
