/*
 * Robolectric tests for where a cold start lands: the guide pager on the first start, then
 * LoginActivity without a session, and otherwise the screen that the stored user_status names.
 */
package com.dalberen.welcome;

import android.app.Activity;
import android.support.v4.view.ViewPager;

import com.dalberen.R;
import com.dalberen.Screens;
import com.dalberen.account.LoginActivity;
import com.dalberen.account.session.SessionManager;
import com.dalberen.framework.util.SharedPrefs;
import com.dalberen.home.MainActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

@RunWith(RobolectricTestRunner.class)
public class StartTest {

	@Before
	public void setUp() {
		Screens.reset();
	}

	@Test
	public void firstStartShowsTheGuideWhoseEnterButtonLeadsToLogin() {
		Activity guide = Screens.start();
		assertEquals(ShowActivity.class, guide.getClass());

		ViewPager pager = (ViewPager) guide.findViewById(R.id.show_viewpager);
		// Jumps to the third page without animation, and idling the looper lets the page change
		// settle before the enter button is tapped.
		pager.setCurrentItem(2, false);
		ShadowLooper.idleMainLooper();
		guide.findViewById(R.id.enter_button).performClick();

		assertEquals(LoginActivity.class, Screens.next(guide).getClass());
		// Entering from the guide clears the first-start flag.
		assertFalse(SessionManager.getInstance().isFirstStart());
	}

	@Test
	public void laterStartsGoByLoginAndStoredStatus() {
		SessionManager.getInstance().setFirstStart(false);
		assertEquals(LoginActivity.class, Screens.start().getClass());

		SessionManager.saveLoginInfo("7", "p7", "t7", "s7", null, "13800000007", "1");
		// 19 goes to main, 18 to the address screen, 17 to skills and 16 to the partner screen. 20
		// is not listed and falls back to LoginActivity even though a session is saved.
		Object[][] routes = {{"19", MainActivity.class}, {"18", AddAddressActivity.class},
				{"17", AddSkillsActivity.class}, {"16", DownloadAllianceActivity.class}, {"20", LoginActivity.class}};
		for (Object[] route : routes) {
			SharedPrefs.putString("user_status", (String) route[0]);
			assertEquals("status " + route[0], route[1], Screens.start().getClass());
		}
	}
}
