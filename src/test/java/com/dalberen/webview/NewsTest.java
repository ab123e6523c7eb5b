package com.dalberen.webview;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.webkit.WebView;

import com.dalberen.R;
import com.dalberen.Screens;
import com.dalberen.home.MainActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import stubserver.StubServer;

import static org.junit.Assert.assertEquals;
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
		Intent view = new Intent(Intent.ACTION_VIEW, Uri.parse(link)).addCategory(Intent.CATEGORY_BROWSABLE);
		String screen = RuntimeEnvironment.getApplication().getPackageManager().resolveActivity(view, 0).activityInfo.name;
		return Robolectric.buildActivity(Class.forName(screen).asSubclass(Activity.class), view).setup().get();
	}

	private static String loaded(Activity news) {
		return shadowOf((WebView) news.findViewById(R.id.webview)).getLastLoadedUrl();
	}

	@Test
	public void aLinkFromOutsideOpensItsPageAndBackGoesHome() throws Exception {
		Activity news = open("dalberen://news?targetUrl=http://news.example/a.html");
		assertEquals(NewsActivity.class, news.getClass());
		assertEquals("http://news.example/a.html", loaded(news));
		news.findViewById(R.id.menubar_left_textview).performClick();
		assertEquals(MainActivity.class, Screens.next(news).getClass());
		assertTrue(news.isFinishing());

		assertEquals("http://news.example/b.html", loaded(open("dalberen://news?targetUrl=acmeapp://news?targetUrl=http://news.example/b.html")));
	}
}
