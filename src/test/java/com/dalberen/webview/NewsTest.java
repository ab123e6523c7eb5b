package com.dalberen.webview;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.webkit.WebView;

import com.dalberen.R;
import com.dalberen.Screens;
import com.dalberen.framework.util.SharedPrefs;
import com.dalberen.home.MainActivity;
import com.dalberen.home.UserFragment;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import stubserver.StubServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class NewsTest {

	private StubServer server;

	@Before
	public void setUp() {
		Screens.reset();
		Screens.session("p1001");
		server = Screens.serve();
	}

	@After
	public void tearDown() {
		Screens.stop(server);
	}

	/** Opens a link as a browser hands it to the app: the screen the manifest names for it. */
	private Activity open(String link) throws Exception {
		// The BROWSABLE category is what a browser adds, so only activities whose filters accept
		// it can resolve.
		Intent view = new Intent(Intent.ACTION_VIEW, Uri.parse(link)).addCategory(Intent.CATEGORY_BROWSABLE);
		// resolveActivity gives null when no filter matches, so an unhandled link fails here with
		// a NullPointerException.
		String screen = RuntimeEnvironment.getApplication().getPackageManager().resolveActivity(view, 0).activityInfo.name;
		// setup() takes the screen through create, start and resume, so its first load has run
		// before it is returned.
		return Robolectric.buildActivity(Class.forName(screen).asSubclass(Activity.class), view).setup().get();
	}

	private static String loaded(Activity news) {
		// Null when nothing has been loaded into the WebView.
		return shadowOf((WebView) news.findViewById(R.id.webview)).getLastLoadedUrl();
	}

	@Test
	public void aLinkFromOutsideOpensItsPageAndBackGoesHome() throws Exception {
		Activity news = open("dalberen://news?targetUrl=http://news.example/a.html");
		assertEquals(NewsActivity.class, news.getClass());
		assertEquals("http://news.example/a.html", loaded(news));
		// Back from a page that a link opened must start MainActivity and finish the news screen.
		news.findViewById(R.id.menubar_left_textview).performClick();
		assertEquals(MainActivity.class, Screens.next(news).getClass());
		assertTrue(news.isFinishing());

		// A targetUrl that is itself an acmeapp news link is unwrapped to its inner targetUrl, so
		// b.html is loaded.
		assertEquals("http://news.example/b.html", loaded(open("dalberen://news?targetUrl=acmeapp://news?targetUrl=http://news.example/b.html")));
	}

	@Test
	public void aLinkToALocalFileIsNotOpened() throws Exception {
		// A file: target is never loaded, so the last loaded URL stays null.
		assertNull(loaded(open("dalberen://news?targetUrl=file:///sdcard/news.html")));
	}

	/** From the app's start: the answer page, opened from the user centre with the session. */
	private static Activity answerPage() {
		MainActivity main = (MainActivity) Screens.start();
		// The answer entry is tapped only once the answer link URL is stored.
		Screens.await(() -> !SharedPrefs.getString("index_answer_link_url", "").isEmpty());
		main.findViewById(R.id.id_indicator_user).performClick();
		Screens.fragment(main, UserFragment.class).getView().findViewById(R.id.answer_item).performClick();
		// A one-element array lets the lambda keep the intent it finds.
		Intent[] page = {null};
		Screens.await(() -> {
			Intent intent = shadowOf(main).getNextStartedActivity();
			// Each poll takes the next started activity and keeps it only if it is for
			// WebviewActivity, so intents for other screens are skipped.
			page[0] = intent != null && intent.getComponent().getClassName().equals(WebviewActivity.class.getName()) ? intent : page[0];
			return page[0] != null;
		});
		return Robolectric.buildActivity(WebviewActivity.class, page[0]).setup().get();
	}

	@Test
	public void aPhoneLinkWithNoAppForItLeavesThePageOpen() throws Exception {
		Activity answer = answerPage();
		Activity news = open("dalberen://news?targetUrl=http://news.example/a.html");
		// From here an activity start that nothing resolves throws, as it does on a device, and
		// nothing here handles tel: links.
		shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);
		for (Activity page : new Activity[] {news, answer}) {
			WebView view = (WebView) page.findViewById(R.id.webview);
			// Both screens' WebView clients must take over the tel: link and live through the
			// failed start without finishing.
			assertTrue(shadowOf(view).getWebViewClient().shouldOverrideUrlLoading(view, "tel:4008001234"));
			assertFalse(page.isFinishing());
		}
	}

	@Test
	public void theAnswerPageHandsTheSessionOnlyToItsOwnSite() {
		Activity answer = answerPage();
		JsInterface page = (JsInterface) shadowOf((WebView) answer.findViewById(R.id.webview)).getJavascriptInterface("JsInterface");
		// A page on game.example is given the session as data, with p1001's passid and access
		// values in query form.
		page.onNewWebview("http://game.example/level.html");
		assertEquals("X_APP_PASSID=p1001&X_APP_ACCESS=tp1001", shadowOf(answer).getNextStartedActivity().getStringExtra("data"));

		// A page the answer page links to, on another site.
		page.onNewWebview("http://news.example/b.html");
		Intent other = shadowOf(answer).getNextStartedActivity();
		assertEquals("http://news.example/b.html", other.getStringExtra("browser_url"));
		// A page on another site gets its URL but no session data.
		assertNull(other.getStringExtra("data"));
	}
}
