/*
 * Robolectric tests that drive the signed-in technician's screens reached from the home page and
 * the user tab. These are the help-notice, guide and skill-article lists, the skill list's offline
 * and empty views, and the settings screen's work-status switch, about entry and sign-out. Each
 * test starts from main(), which clears the started-activity queue, so entry() and Screens.next
 * see only the screen that a later tap opens. setUp runs Screens.reset before starting a
 * StubServer, and tearDown hands that server back to Screens.stop, so no stored value or server
 * carries over between tests.
 */
package com.dalberen.user;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.net.ConnectivityManager;
import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import com.dalberen.R;
import com.dalberen.Screens;
import com.dalberen.account.LoginActivity;
import com.dalberen.account.session.SessionManager;
import com.dalberen.framework.util.SharedPrefs;
import com.dalberen.home.IndexFragment;
import com.dalberen.home.MainActivity;
import com.dalberen.setting.AboutActivity;
import com.dalberen.webview.WebviewActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import stubserver.StubServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class UserScreensTest {

	/**
	 * Replaced in every setUp and stopped in tearDown; the tests here use it only through Screens.
	 */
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

	/** The main screen of the signed-in technician p1001, its home loaded. */
	private static MainActivity main() {
		// The cast holds only while signing in p1001 lands on MainActivity.
		MainActivity main = (MainActivity) Screens.signedIn("p1001");
		// The entries are tapped only after the home answer has stored a non-empty notice title,
		// so the home page is loaded first.
		Screens.await(() -> SharedPrefs.getString("index_notice_title", "").length() > 0);
		// Drops the activities started on the way in, so the next started activity is the one the
		// caller's tap opens.
		shadowOf(main).clearNextStartedActivities();
		return main;
	}

	/** Taps the home entry; returns the screen it opens. */
	private static Activity entry(MainActivity main, int id) {
		// The entries are looked up in the IndexFragment's view, because that fragment holds them.
		Screens.fragment(main, IndexFragment.class).getView().findViewById(id).performClick();
		return Screens.next(main);
	}

	@Test
	public void helpArticlesAreListedByTypeAndPaged() {
		MainActivity main = main();
		NoticeActivity notices = (NoticeActivity) entry(main, R.id.notice_item);
		// The first page holds 20 notices.
		Screens.await(() -> notices.notices.size() == 20);
		// A pull with false is a refresh: the full-screen loading view must stay hidden, and the
		// update toast follows.
		notices.listView.pull(false);
		assertEquals(View.GONE, notices.findViewById(R.id.loading_view).getVisibility());
		Screens.awaitToast(notices.getString(R.string.ss_pattern_update));
		// A pull with true loads the next page, which adds one notice: 20 + 1 = 21.
		notices.listView.pull(true);
		Screens.await(() -> notices.notices.size() == 21);
		// Another pull with true after the last notice must end at once, so the list is no longer
		// refreshing.
		notices.listView.pull(true);
		assertFalse(notices.listView.isRefreshing());
		// Tapping a notice row opens its help page by URL, and the page title is the screen's
		// notice_title string, not the row's text.
		Screens.tapRow(notices.listView.getRefreshableView(), "平台通知第19期");
		Intent page = shadowOf(notices).getNextStartedActivity();
		assertEquals(WebviewActivity.class.getName(), page.getComponent().getClassName());
		assertEquals("http://help.example/notice/19.html", page.getStringExtra("browser_url"));
		assertEquals(notices.getString(R.string.notice_title), page.getStringExtra("browser_title"));

		GuideActivity guides = (GuideActivity) entry(main, R.id.guide_item);
		Screens.await(() -> guides.guides.size() == 3);
		Screens.tapRow(guides.guideListView.getRefreshableView(), "联系客服");
		// This guide row starts no screen.
		assertNull(shadowOf(guides).getNextStartedActivity());

		ServiceSkillActivity skills = (ServiceSkillActivity) entry(main, R.id.skill_item);
		View noData = skills.findViewById(R.id.no_data_view);
		// The server gives the skill list no records, so the no-data view appears and shows the
		// same empty text as the order lists.
		Screens.await(() -> noData.getVisibility() == View.VISIBLE);
		assertEquals(skills.getString(R.string.order_no_record_text), ((TextView) noData.findViewById(R.id.content_textview)).getText().toString());
	}

	@Test
	public void offlineTheSkillArticlesOfferARetryInReadableText() {
		MainActivity main = main();
		ConnectivityManager network = (ConnectivityManager) main.getSystemService(Context.CONNECTIVITY_SERVICE);
		// Kept so that the network can be restored after the offline check.
		android.net.NetworkInfo online = network.getActiveNetworkInfo();
		// With no active network the no-net view must be visible as soon as the screen opens, with
		// no wait.
		shadowOf(network).setActiveNetworkInfo(null);
		ServiceSkillActivity skills = (ServiceSkillActivity) entry(main, R.id.skill_item);
		View noNet = skills.findViewById(R.id.no_net_view);
		assertEquals(View.VISIBLE, noNet.getVisibility());
		// An alpha of 0xFF means the hint text is drawn fully opaque.
		assertEquals(0xFF, Color.alpha(((TextView) noNet.findViewById(R.id.content_textview)).getCurrentTextColor()));

		shadowOf(network).setActiveNetworkInfo(online);
		// With the network back, the retry button requests again, and the empty answer switches
		// the screen to the no-data view, whose text must also be opaque.
		noNet.findViewById(R.id.refresh_button).performClick();
		View noData = skills.findViewById(R.id.no_data_view);
		Screens.await(() -> noData.getVisibility() == View.VISIBLE);
		assertEquals(0xFF, Color.alpha(((TextView) noData.findViewById(R.id.content_textview)).getCurrentTextColor()));
	}

	@Test
	public void settingsSwitchTheWorkStatusAndSignOut() {
		MainActivity main = main();
		// The setting entry is on the user tab, so that tab is opened first.
		main.findViewById(R.id.id_indicator_user).performClick();
		main.findViewById(R.id.setting_item).performClick();
		SettingActivity settings = (SettingActivity) Screens.next(main);
		CheckBox working = settings.userStateSwitch;
		assertTrue(working.isChecked());

		// Switching work off disables the box while the request runs, so a second tap cannot send
		// a second request before the answer.
		working.performClick();
		assertFalse(working.isEnabled());
		Screens.awaitToast(settings.getString(R.string.user_state_switch_false));
		assertTrue(working.isEnabled());
		// After the off toast the box is enabled again, the stored work status is false, and the
		// accepting-orders caption is gone.
		assertFalse(SharedPrefs.getBoolean("index_user_work_staus", true));
		assertFalse(Screens.texts(settings).contains(settings.getString(R.string.user_state_switch_title) + settings.getString(R.string.user_state_accept_order)));

		ConnectivityManager network = (ConnectivityManager) settings.getSystemService(Context.CONNECTIVITY_SERVICE);
		android.net.NetworkInfo online = network.getActiveNetworkInfo();
		// Offline, a tap must leave the box unchecked.
		shadowOf(network).setActiveNetworkInfo(null);
		working.performClick();
		assertFalse(working.isChecked());
		shadowOf(network).setActiveNetworkInfo(online);
		// With passid p404 stored, the request must fail with the re-login toast, and the box
		// stays unchecked and becomes enabled again.
		SharedPrefs.putString("passid", "p404");
		working.performClick();
		Screens.await(() -> working.isEnabled());
		assertFalse(working.isChecked());
		assertEquals("请重新登录", ShadowToast.getTextOfLatestToast());

		settings.findViewById(R.id.about_item).performClick();
		assertEquals(AboutActivity.class.getName(), shadowOf(settings).getNextStartedActivity().getComponent().getClassName());
		// Logout must open LoginActivity, end the session and finish the settings screen.
		settings.findViewById(R.id.logout_button).performClick();
		assertEquals(LoginActivity.class.getName(), shadowOf(settings).getNextStartedActivity().getComponent().getClassName());
		assertFalse(SessionManager.getInstance().isLoggedIn());
		assertTrue(settings.isFinishing());
	}
}
