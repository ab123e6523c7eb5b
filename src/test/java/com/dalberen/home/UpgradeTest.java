/*
 * Robolectric tests cover the in-app upgrade. The stub server publishes version 1.1 on the
 * dalberen-app/official channel, UpgradeAgent offers it in its dialog activity, the download
 * service is run by hand, and the download ends by opening the package installer on the saved
 * file. The helpers stand in for the system: runService runs the next started service intent
 * synchronously, and awaitStarted drains started activities until one matches. The second test
 * follows the about-screen path: a pause for confirmation on mobile data, a corrupted file
 * reported to the statistics server, an ignored version, and a version that must be taken.
 */
package com.dalberen.home;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.view.View;

import com.dalberen.R;
import com.dalberen.Screens;
import com.pelvivia.log.Statistics;
import com.pelvivia.util.PrefsProvider;
import com.ralterix.common.UpgradeUtils;
import com.ralterix.module.UpgradeAgent;
import com.ralterix.module.download.CheckWifiAcitivity;
import com.ralterix.module.download.DownLoadManager;
import com.ralterix.module.download.DownLoadService;
import com.ralterix.module.download.DownloadInfo;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowNetworkInfo;

import stubserver.StubServer;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;
import java.util.function.Predicate;

import app.update.res.IdRes;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class UpgradeTest {

	private StubServer server;
	private final Application app = RuntimeEnvironment.getApplication();

	@Before
	public void setUp() {
		Screens.reset();
		Screens.session("p1001");
		server = Screens.serve();
		// force_below 0 marks the release as not compulsory. The last test republishes it with
		// force_below 2 to make it compulsory.
		server.publish("dalberen-app/official", release(0));
	}

	/** Version 1.1, which versions below forceBelow must take. */
	private static String release(int forceBelow) {
		// For example, release(2) yields "force_below":2, which makes the offer compulsory and
		// hides its ignore button.
		return "{\"version\":\"1.1\",\"version_code\":2,\"content\":\"修复已知问题，提升稳定性\",\"force_below\":" + forceBelow + "}";
	}

	@After
	public void tearDown() {
		Screens.stop(server);
	}

	private void onWifi(boolean wifi) {
		shadowOf(app.getSystemService(ConnectivityManager.class)).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(
				NetworkInfo.DetailedState.CONNECTED, wifi ? ConnectivityManager.TYPE_WIFI : ConnectivityManager.TYPE_MOBILE,
				0, true, NetworkInfo.State.CONNECTED));
	}

	/** Runs the download service the app started last, as the system would. */
	private void runService() {
		// The shadow hands out each started service intent once. The service is asserted to be the
		// download service, then handled on this thread, so the download has finished when this
		// returns.
		Intent service = shadowOf(app).getNextStartedService();
		assertEquals(DownLoadService.class.getName(), service.getComponent().getClassName());
		Robolectric.buildIntentService(DownLoadService.class, service).create().handleIntent();
	}

	/** Waits for the app to open the given screen (from the agent or the service), passing over others. */
	private Intent awaitStarted(Predicate<Intent> screen) {
		// A one-element array lets the lambda keep the match. Each poll consumes one started
		// intent, so activities that don't match are dropped for good.
		Intent[] started = new Intent[1];
		Screens.await(() -> (started[0] = shadowOf(app).getNextStartedActivity()) != null && screen.test(started[0]));
		return started[0];
	}

	private static Predicate<Intent> of(Class<?> screen) {
		// Implicit intents, such as the installer's ACTION_VIEW, have no component and never
		// match.
		return intent -> intent.getComponent() != null && intent.getComponent().getClassName().equals(screen.getName());
	}

	private static String md5(Intent install) {
		// The installer intent's data is the downloaded file's path, and its MD5 is compared with
		// the md5 extra of the offer.
		return UpgradeUtils.getFileMd5(new File(install.getData().getPath()));
	}

	private List<String> broadcasts() {
		List<String> actions = new ArrayList<String>();
		for (Intent intent : shadowOf(app).getBroadcastIntents()) {
			actions.add(intent.getAction());
		}
		return actions;
	}

	@Test
	public void mainOffersTheNewVersionWhichDownloadsAndInstalls() {
		// Wi-Fi is set first so that the download runs straight through without stopping to ask.
		onWifi(true);
		assertEquals(MainActivity.class, Screens.start().getClass());
		// Runs main-looper work posted up to five seconds ahead; the offer's activity start is
		// awaited below.
		ShadowLooper.idleMainLooper(5000, TimeUnit.MILLISECONDS);
		Intent offer = awaitStarted(of(UpgradeAgent.DialogActivity.class));
		// Robolectric does not launch started activities, so the dialog is built from the offer
		// intent by hand.
		Activity dialog = Robolectric.buildActivity(UpgradeAgent.DialogActivity.class, offer).setup().get();
		assertTrue(Screens.texts(dialog).contains("修复已知问题，提升稳定性"));
		dialog.findViewById(IdRes.btn_update_id_ok).performClick();

		runService();
		Intent install = awaitStarted(intent -> Intent.ACTION_VIEW.equals(intent.getAction()));
		assertEquals(Intent.ACTION_VIEW, install.getAction());
		assertEquals("application/vnd.android.package-archive", install.getType());
		assertEquals(offer.getStringExtra("md5"), md5(install));
		// The download service reports success with this broadcast action.
		assertTrue(broadcasts().contains("alliance.download.success"));
	}

	@Test
	public void aboutsCheckAsksFirstOnMobileDataAndABadFileFailsToUmeng() throws Exception {
		// No Wi-Fi is set here, unlike the first test, so the download pauses to ask before
		// continuing.
		Activity main = Screens.start();
		main.findViewById(R.id.id_indicator_user).performClick();
		main.findViewById(R.id.setting_item).performClick();
		Activity setting = Screens.next(main);
		setting.findViewById(R.id.about_item).performClick();
		Screens.next(setting).findViewById(R.id.version).performClick();
		Intent offer = awaitStarted(of(UpgradeAgent.DialogActivity.class));

		// On mobile data the download stops after its first part and asks; OK resumes it.
		Robolectric.buildActivity(UpgradeAgent.DialogActivity.class, offer).setup().get()
				.findViewById(IdRes.btn_update_id_ok).performClick();
		// The first run stops after the first part and starts the confirmation screen; confirming
		// starts the service again, and the second run finishes the download.
		runService();
		Activity ask = Robolectric.buildActivity(CheckWifiAcitivity.class, awaitStarted(of(CheckWifiAcitivity.class))).setup().get();
		ask.findViewById(IdRes.tv_ensure).performClick();
		runService();
		Intent install = awaitStarted(intent -> Intent.ACTION_VIEW.equals(intent.getAction()));
		assertEquals(offer.getStringExtra("md5"), md5(install));

		// A complete file whose MD5 differs is deleted; the home screen records it and falls back to Umeng.
		File apk = new File(install.getData().getPath());
		// Zeros of the same length leave the file looking complete while its MD5 differs from the
		// one offered.
		byte[] zeros = new byte[(int) apk.length()];
		try (FileOutputStream out = new FileOutputStream(apk)) {
			out.write(zeros);
		}
		// Requesting the same url and md5 again makes the service find the complete file and check
		// it.
		DownLoadManager.getInstance().goToDownload(app, new DownloadInfo(offer.getStringExtra("url"), offer.getStringExtra("md5"), true));
		runService();
		assertFalse(apk.exists());
		assertTrue(broadcasts().contains("alliance.download.fail"));
		ShadowLooper.idleMainLooper();
		// Clearing last_send_time lets the upload interval pass at once, and init then sends the
		// recorded failure, whose text is awaited on the server.
		PrefsProvider.getPrefs(app).edit().putLong("last_send_time", 0).commit();
		Statistics.init(app);
		Screens.await(() -> server.statistics().toString().contains("md5 length != 32"));

		// An ignored version is no longer offered, unless it must be taken: then only its own button shows.
		Robolectric.buildActivity(UpgradeAgent.DialogActivity.class, offer).setup().get()
				.findViewById(IdRes.tv_ignore).performClick();
		List<JSONObject> offers = new ArrayList<JSONObject>();
		// A null is recorded when no update is offered, and the JSON when one is.
		UpgradeAgent.setUpgradeListener((update, json, version) -> offers.add(update ? json : null));
		UpgradeAgent.update(app);
		Screens.await(() -> offers.size() == 1);
		// The ignored version is not offered again while it is optional.
		assertNull(offers.get(0));
		// Republishing with force_below 2 makes the same version compulsory, so it is offered
		// again despite the ignore.
		server.publish("dalberen-app/official", release(2));
		UpgradeAgent.update(app);
		Screens.await(() -> offers.size() == 2);
		UpgradeAgent.showUpdateDialog(offers.get(1));
		Activity forced = Robolectric.buildActivity(UpgradeAgent.DialogActivity.class, awaitStarted(of(UpgradeAgent.DialogActivity.class))).setup().get();
		assertEquals(View.VISIBLE, forced.findViewById(IdRes.btn_update_id_force).getVisibility());
		assertEquals(View.GONE, forced.findViewById(IdRes.tv_ignore).getVisibility());
		// Back does not close a compulsory offer.
		forced.onBackPressed();
		assertFalse(forced.isFinishing());
	}
}
