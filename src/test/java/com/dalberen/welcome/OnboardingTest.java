/*
 * Robolectric tests for the onboarding screens that a signed-in account is routed to: adding
 * skills, adding an address, the apply form's address picker, and the partner-app download screen,
 * plus back on each one signing out. Screens.signIn with a test phone number lands on the screen
 * for that account. routeByTheServer then checks what the server has recorded, because a start
 * with stored status 16 moves on to whatever screen the server's answer names. setUp marks the
 * first start as done, so starts route by status and the guide is not shown.
 */
package com.dalberen.welcome;

import android.app.Activity;
import android.app.Dialog;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.net.ConnectivityManager;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.CheckBox;
import android.widget.GridView;
import android.widget.TextView;

import com.dalberen.R;
import com.dalberen.Screens;
import com.dalberen.account.LoginActivity;
import com.dalberen.account.session.SessionManager;
import com.dalberen.framework.util.SharedPrefs;
import com.dalberen.home.MainActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowPackageManager;
import org.robolectric.shadows.ShadowToast;

import pulltorefresh.library.PullToRefreshScrollView;
import stubserver.StubServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class OnboardingTest {

	private StubServer server;

	@Before
	public void setUp() {
		Screens.reset();
		// Without this a start would show the guide screen, and no status would be used.
		SessionManager.getInstance().setFirstStart(false);
		server = Screens.serve();
	}

	@After
	public void tearDown() {
		Screens.stop(server);
	}

	/** Starts the app as the partner-app screen, which asks the server and routes by its answer. */
	private static Activity routeByTheServer() {
		// Status 16 alone opens the partner-app screen. The routing from there follows the server,
		// so the returned screen reflects what earlier steps saved.
		SharedPrefs.putString("user_status", "16");
		return Screens.awaitNext(Screens.start());
	}

	@Test
	public void addSkillsRecordsThePickAndMovesOnToTheAddress() {
		AddSkillsActivity screen = (AddSkillsActivity) Screens.signIn(server, "13800000003");
		Screens.await(() -> screen.skills.size() == 6);
		Spanned tip = (Spanned) ((TextView) screen.findViewById(R.id.tv_select_tips)).getText();
		ForegroundColorSpan ability = tip.getSpans(0, 1, ForegroundColorSpan.class)[0];
		// The first coloured span starts at 0 and must end at the length of the ability text, so
		// only that prefix is coloured.
		assertEquals(screen.getString(R.string.complete_info_ability_text).length(), tip.getSpanEnd(ability));
		screen.nextButton.performClick();
		// Next with nothing ticked or typed gives the other-type toast.
		Screens.awaitToast(screen.getString(R.string.info_other_type_toast));
		screen.typeEdit.setText("，");
		screen.nextButton.performClick();
		// A lone full-width comma counts as no typed skill, but it gives a different toast from
		// the empty case.
		Screens.awaitToast("请选择或填写服务技能");

		GridView grid = (GridView) screen.findViewById(R.id.skill_gridview);
		View ticked = grid.getAdapter().getView(1, null, grid);
		ticked.performClick();
		// Scrolled on, the ticked row's view shows another skill, one not ticked.
		assertFalse(((CheckBox) grid.getAdapter().getView(2, ticked, grid).findViewById(R.id.checkbox)).isChecked());
		screen.typeEdit.setText("热水器安装");
		screen.nextButton.performClick();
		// A ticked skill plus a typed one is enough, and next moves on to the address screen.
		assertEquals(AddAddressActivity.class, Screens.awaitNext(screen).getClass());

		((PullToRefreshScrollView) screen.findViewById(R.id.refresh_scrollview)).pull(false);
		Screens.awaitToast(screen.getString(R.string.ss_pattern_update));
		// The server now routes a status-16 start to the address screen, which shows that the
		// skills were recorded.
		assertEquals(AddAddressActivity.class, routeByTheServer().getClass());
	}

	@Test
	public void theAddressIsPickedLevelByLevelAndItsSubmitOpensTheMainScreen() {
		AddAddressActivity screen = (AddAddressActivity) Screens.signIn(server, "13800000002");
		// Submit stays disabled while only the street is typed, and typing it gives the
		// select-region hint.
		assertFalse(screen.submitButton.isEnabled());
		screen.detailEdit.setText("建国路1号");
		Screens.awaitToast(screen.getString(R.string.add_address_select_hint));
		assertFalse(screen.submitButton.isEnabled());

		screen.findViewById(R.id.rl_address_region).performClick();
		// The picker goes province, city, district, street, and the region text joins the four
		// names with no separator.
		Screens.pickAddress("北京市", "北京市", "朝阳区", "建外街道");
		assertEquals("北京市北京市朝阳区建外街道", screen.regionView.getText().toString());
		assertTrue(screen.submitButton.isEnabled());
		screen.submitButton.performClick();
		// A submit opens MainActivity, and from then on the server also routes starts to
		// MainActivity.
		assertEquals(MainActivity.class, Screens.awaitNext(screen).getClass());
		assertEquals(MainActivity.class, routeByTheServer().getClass());
	}

	@Test
	public void theApplyFormsAddressCanBePickedAgainAfterAPickOrACancel() {
		Screens.session("p1002");
		// Built directly with session p1002 rather than through the start route.
		ApplyInfoActivity screen = Robolectric.buildActivity(ApplyInfoActivity.class).setup().get();
		screen.provinceView.performClick();
		Screens.pickAddress("北京市", "北京市", "朝阳区", "建外街道");
		// Runs the work posted by the picker, so its result reaches the form's views.
		ShadowLooper.idleMainLooper();
		assertEquals("朝阳区", screen.areaView.getText().toString());
		// After a pick the district is shown in areaView and the city field can be tapped again.
		assertTrue(screen.cityView.isEnabled());

		screen.cityView.performClick();
		Dialog picker = ShadowDialog.getLatestDialog();
		assertTrue(picker.isShowing());
		// Back on the picker counts as a cancel: it must close the dialog and enable provinceView
		// again, so the pick can start over.
		picker.onBackPressed();
		ShadowLooper.idleMainLooper();
		assertFalse(picker.isShowing());
		assertTrue(screen.provinceView.isEnabled());
	}

	@Test
	public void thePartnerAppScreenOpensTheAppOrItsDownload() throws Exception {
		DownloadAllianceActivity screen = (DownloadAllianceActivity) Screens.signIn(server, "13800000004");
		assertTrue(Screens.texts(screen).contains("请先下载联盟App，完成认证后再登录"));
		screen.findViewById(R.id.tv_download_alliance).performClick();
		Intent download = shadowOf(screen).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, download.getAction());
		// The download is an ACTION_VIEW of the apk URL, left to whatever app handles it.
		assertEquals("http://download.example/alliance.apk", download.getDataString());

		DownloadAllianceActivity restarted = (DownloadAllianceActivity) Screens.start();
		// A restart lands on this same screen, which fills downloadUrl and the tip from the
		// server.
		Screens.await(() -> "http://download.example/alliance.apk".equals(restarted.downloadUrl));
		assertEquals("请先下载联盟App，完成认证后再登录", restarted.tipsView.getText().toString());
		restarted.refreshScrollView.pull(false);
		// A refresh by pull must end.
		Screens.await(() -> !restarted.refreshScrollView.isRefreshing());

		ConnectivityManager network = (ConnectivityManager) screen.getSystemService(Context.CONNECTIVITY_SERVICE);
		shadowOf(network).setActiveNetworkInfo(null);
		Activity offline = Screens.start();
		offline.findViewById(R.id.tv_download_alliance).performClick();
		// Offline, tapping download gives only the download_fail toast.
		assertEquals(screen.getString(R.string.download_fail), ShadowToast.getTextOfLatestToast());

		// The following lines install the partner package with a launcher activity, so the screen
		// finds the partner app on the device.
		PackageInfo partner = new PackageInfo();
		partner.packageName = "com.shouji2345";
		partner.applicationInfo = new ApplicationInfo();
		partner.applicationInfo.packageName = partner.packageName;
		ComponentName main = new ComponentName(partner.packageName, "com.shouji2345.Main");
		IntentFilter launcher = new IntentFilter(Intent.ACTION_MAIN);
		launcher.addCategory(Intent.CATEGORY_LAUNCHER);
		ShadowPackageManager packages = shadowOf(screen.getPackageManager());
		packages.installPackage(partner);
		packages.addActivityIfNotPresent(main);
		packages.addIntentFilterForActivity(main, launcher);
		Activity installed = Screens.start();
		TextView button = (TextView) installed.findViewById(R.id.tv_download_alliance);
		// With the partner installed the button reads open_alliance, and a tap launches that
		// package's launcher activity.
		assertEquals(screen.getString(R.string.open_alliance), button.getText().toString());
		button.performClick();
		assertEquals(main, shadowOf(installed).getNextStartedActivity().getComponent());
	}

	@Test
	public void backOnEachOnboardingScreenSignsOut() {
		// Statuses 18, 17 and 16 open the address, skill and partner screens. The session is
		// stored again each round because the round before it signed out.
		for (String status : new String[]{"18", "17", "16"}) {
			Screens.session("p1004");
			SharedPrefs.putString("user_status", status);
			Activity screen = Screens.start();
			screen.findViewById(R.id.menubar_left_textview).performClick();
			assertEquals(status, LoginActivity.class, Screens.next(screen).getClass());
			assertFalse(status, SessionManager.getInstance().isLoggedIn());
		}
	}
}
