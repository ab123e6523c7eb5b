/*
 * Robolectric tests check three things: statistics uploads from screen visits and events, the
 * hourly arrival report that only counts time spent on mobile data, and the rule that decides when
 * an upload may be sent. Each test starts from a reset app with a fresh stub server, which
 * tearDown stops. The helpers fake the active network, deliver broadcasts and run the main looper,
 * so receivers finish before anything is asserted. Stored preference timestamps such as
 * last_send_time and open_network_time are moved back so that time seems to pass without waiting.
 */
package com.dalberen.home;

import android.app.AlarmManager;
import android.app.Application;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.dalberen.R;
import com.dalberen.Screens;
import com.dalberen.account.session.SessionManager;
import com.pelvivia.log.StatisticsHelper;
import com.pelvivia.util.PrefsProvider;

import androidx.test.platform.app.InstrumentationRegistry;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlarmManager;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowNetworkInfo;

import stubserver.StubServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class StatisticsTest {

	/**
	 * An hour in milliseconds (60 × 60 × 1000). The upload tests show that a last send this far
	 * back lets an upload go, and one minute less does not.
	 */
	private static final long HOUR = 3600000;
	private StubServer server;
	private final Application app = RuntimeEnvironment.getApplication();

	@Before
	public void setUp() {
		Screens.reset();
		SessionManager.getInstance().setFirstStart(false);
		// Each test gets its own stub server, and tearDown stops it, so uploads from one test are
		// never counted in another.
		server = Screens.serve();
	}

	@After
	public void tearDown() {
		Screens.stop(server);
	}

	/**
	 * A negative type means no active network at all (null), as in onNetwork(-1). Any other value
	 * is a connected network of that ConnectivityManager type.
	 */
	private void onNetwork(int type) {
		shadowOf(app.getSystemService(ConnectivityManager.class)).setActiveNetworkInfo(type < 0 ? null
				: ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED, type, 0, true, NetworkInfo.State.CONNECTED));
	}

	/**
	 * Idling the main looper after sending lets the app's receivers run before the test reads
	 * alarms or preferences.
	 */
	private void broadcast(String action) {
		app.sendBroadcast(new Intent(action));
		ShadowLooper.idleMainLooper();
	}

	@Test
	public void eachScreenVisitAndEventGoUpToTheStatisticsServer() {
		MainActivity main = (MainActivity) Screens.signedIn("p1001");
		main.findViewById(R.id.id_indicator_order).performClick();
		// The last upload, if the app made one as it started, was an hour ago.
		PrefsProvider.getPrefs(app).edit().putLong("last_send_time", System.currentTimeMillis() - HOUR).commit();
		// Pausing the screen is what triggers the upload here, and with last_send_time an hour
		// back the send interval has already passed.
		InstrumentationRegistry.getInstrumentation().callActivityOnPause(main);

		// The upload arrives asynchronously, so this polls until the server has seen the tab
		// event.
		Screens.await(() -> server.statistics().toString().contains("home_order_tab"));
		// Several uploads may be stored, for example one made at start. Only the one carrying the
		// tab event has its app key and session total time checked.
		for (String data : server.statistics()) {
			JSONObject upload = JSON.parseObject(data);
			if (upload.getJSONArray("event").toJSONString().contains("\"tj_event\":\"home_order_tab\"")) {
				assertEquals("dalberen-stats", upload.getJSONObject("header").getString("app_key"));
				assertTrue(upload.getJSONArray("session").toJSONString().contains("\"tj_total_time\""));
			}
		}
	}

	/** The arrival uploads the server has kept. */
	private int arrivals() {
		// Counts by substring match, one for each stored upload whose JSON holds a sys_arrive
		// array.
		int arrivals = 0;
		for (String data : server.statistics()) {
			arrivals += data.contains("\"sys_arrive\":[") ? 1 : 0;
		}
		return arrivals;
	}

	/** The time online is counted from when it was last summed: moving that back lets the time pass. */
	private static void minutesPass(SharedPreferences prefs, int minutes) {
		// Subtracts from the stored start; for example, 30 minutes moves it back 1,800,000 ms. A
		// missing key starts from 0, and the L suffix keeps the product in long arithmetic.
		prefs.edit().putLong("open_network_time", prefs.getLong("open_network_time", 0) - minutes * 60000L).commit();
	}

	/** The next check is set to come in the given minutes, give or take one. */
	private static void assertDueIn(ShadowAlarmManager alarms, int minutes) {
		// The window (minutes − 1, minutes] allows for the time between scheduling and this check.
		// For 30 minutes, due must be above 1,740,000 ms and at most 1,800,000 ms.
		long due = alarms.peekNextScheduledAlarm().triggerAtTime - System.currentTimeMillis();
		assertTrue("due in " + due + " ms", due > (minutes - 1) * 60000L && due <= minutes * 60000L);
	}

	@Test
	public void theArrivalGoesUpOnceAnHourOnMobileDataHasBeenSummed() throws Exception {
		SharedPreferences prefs = PrefsProvider.getPrefs(app);
		ShadowAlarmManager alarms = shadowOf(app.getSystemService(AlarmManager.class));
		// After boot the first check is a full hour away, since no mobile-data time has been
		// counted yet.
		broadcast(Intent.ACTION_BOOT_COMPLETED);
		assertDueIn(alarms, 60);

		// On mobile data since now; half an hour later the check is put off by the half hour left.
		onNetwork(ConnectivityManager.TYPE_MOBILE);
		broadcast(ConnectivityManager.CONNECTIVITY_ACTION);
		minutesPass(prefs, 30);
		// The alarm's PendingIntent is fired by hand in place of the system, and the looper is
		// then idled so the receiver runs.
		alarms.getNextScheduledAlarm().operation.send();
		ShadowLooper.idleMainLooper();
		// Thirty minutes counted out of sixty, so the next check is thirty minutes away.
		assertDueIn(alarms, 30);
		// Each span is summed once: a check again at once adds nothing, a move to Wi-Fi ten minutes on adds ten.
		alarms.getNextScheduledAlarm().operation.send();
		ShadowLooper.idleMainLooper();
		assertDueIn(alarms, 30);
		minutesPass(prefs, 10);
		onNetwork(ConnectivityManager.TYPE_WIFI);
		broadcast(ConnectivityManager.CONNECTIVITY_ACTION);
		// 30 + 10 = 40 minutes counted, so 20 minutes remain, and no arrival has been sent below
		// the hour.
		assertDueIn(alarms, 20);
		assertEquals(0, arrivals());

		// Back on mobile data past the hour the arrival is sent, and once the server has it nothing more is done.
		onNetwork(ConnectivityManager.TYPE_MOBILE);
		broadcast(ConnectivityManager.CONNECTIVITY_ACTION);
		// 40 + 21 = 61 minutes, one past the hour, so the next check sends the arrival.
		minutesPass(prefs, 21);
		alarms.getNextScheduledAlarm().operation.send();
		ShadowLooper.idleMainLooper();
		// The flag is set once the server accepts the arrival, which happens asynchronously.
		Screens.await(() -> prefs.getBoolean("sys_data_issended", false));
		assertEquals(1, arrivals());
		// The shadow's get removes the pending alarm, unlike peek, so the null below proves that
		// neither boot nor a network change schedules a new check once the flag is set.
		alarms.getNextScheduledAlarm();
		broadcast(Intent.ACTION_BOOT_COMPLETED);
		broadcast(ConnectivityManager.CONNECTIVITY_ACTION);
		assertNull(alarms.peekNextScheduledAlarm());
	}

	@Test
	public void uploadsWaitForTheSendIntervalAndANetwork() {
		SharedPreferences prefs = PrefsProvider.getPrefs(app);
		// One minute short of an hour: only a call with the third argument true passes.
		prefs.edit().putLong("last_send_time", System.currentTimeMillis() - HOUR + 60000).commit();
		assertFalse(StatisticsHelper.shouldSend(app, "dalberen-stats", false));
		assertTrue(StatisticsHelper.shouldSend(app, "dalberen-stats", true));
		prefs.edit().putLong("last_send_time", System.currentTimeMillis() - HOUR).commit();
		assertTrue(StatisticsHelper.shouldSend(app, "dalberen-stats", false));
		// An empty key is refused even when the third argument is true.
		assertFalse(StatisticsHelper.shouldSend(app, "", true));
		onNetwork(-1);
		// With no active network the send is refused even when the third argument is true.
		assertFalse(StatisticsHelper.shouldSend(app, "dalberen-stats", true));
	}
}
