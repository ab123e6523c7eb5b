/*
 * Tests the main screen of a signed-in technician against a StubServer. It covers the tabs and
 * their order dot, the home cards and entries, order lists by status and by page, rotation,
 * sign-out of an unapproved account, and the views shown when the network or server fails. Most
 * tests seed a session with Screens.session and open the app past login. The last test drives
 * HomeIndex directly on the prefs. Private state is read by reflection or through fields the
 * fragments expose.
 */
package com.dalberen.home;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.dalberen.R;
import com.dalberen.Screens;
import com.dalberen.account.LoginActivity;
import com.dalberen.account.session.SessionManager;
import com.dalberen.framework.bean.IndexBean;
import com.dalberen.framework.bean.OrderBean;
import com.dalberen.framework.request.HomeIndex;
import com.dalberen.framework.util.SharedPrefs;
import com.dalberen.framework.widget.TabIcon;
import com.dalberen.order.OrderActivity;
import com.dalberen.order.OrderDetailActivity;
import com.dalberen.user.AddressActivity;
import com.dalberen.user.NoticeActivity;
import com.dalberen.user.SkillActivity;
import com.dalberen.webview.WebviewActivity;
import com.dalberen.welcome.CheckFailActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import stubserver.StubServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class MainScreenTest {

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

	/**
	 * Reads TabIcon's private hightLight flag by reflection. It is true while the tab shows its
	 * dot.
	 */
	private static boolean dot(TabIcon tab) {
		try {
			java.lang.reflect.Field field = TabIcon.class.getDeclaredField("hightLight");
			field.setAccessible(true);
			return field.getBoolean(tab);
		} catch (ReflectiveOperationException e) {
			throw new AssertionError(e);
		}
	}

	/**
	 * The home's order list container, whose child count is the number of cards.
	 */
	private static ViewGroup cards(IndexFragment home) {
		return (ViewGroup) home.getView().findViewById(R.id.order_listview);
	}

	@Test
	public void theTabsSwitchThePagesAndTheOrderDotFollowsTheServer() {
		MainActivity main = (MainActivity) Screens.signedIn("p1001");
		IndexFragment home = Screens.fragment(main, IndexFragment.class);
		// Waits for the home's first load to fill the cards, so the dot reflects the server's
		// reply.
		Screens.await(() -> cards(home).getChildCount() > 0);
		TabIcon orderTab = (TabIcon) main.findViewById(R.id.id_indicator_order);
		ViewPager pager = (ViewPager) main.findViewById(R.id.id_viewpager);
		assertTrue(dot(orderTab));

		// Selecting the orders tab clears its dot and selects it, and switching to another tab
		// unselects it.
		orderTab.performClick();
		assertEquals(MainActivity.TAB_ORDER, pager.getCurrentItem());
		assertFalse(dot(orderTab));
		assertTrue(orderTab.isSelected());
		main.findViewById(R.id.id_indicator_user).performClick();
		assertEquals(MainActivity.TAB_USER, pager.getCurrentItem());
		assertFalse(orderTab.isSelected());
		main.findViewById(R.id.id_indicator_index).performClick();
		assertEquals(MainActivity.TAB_INDEX, pager.getCurrentItem());

		OrderFragment orders = Screens.fragment(main, OrderFragment.class);
		// Waits until the fifth category has its adapter and has finished refreshing, so the
		// refresh below starts from idle lists.
		Screens.await(() -> orders.categoryFragments.get(4).adapter != null && !orders.categoryFragments.get(4).listView.isRefreshing());
		// Earlier toasts are cleared, so the success toast awaited below belongs to this refresh.
		ShadowToast.reset();
		// A new intent with refresh_data true makes the home and every category refresh at once.
		main.onNewIntent(new Intent().putExtra("refresh_data", true));
		assertTrue(home.refreshScrollView.isRefreshing());
		for (OrderCategoryFragment category : orders.categoryFragments) {
			assertTrue(category.listView.isRefreshing());
		}
		Screens.await(() -> !home.refreshScrollView.isRefreshing() && !orders.categoryFragments.get(4).listView.isRefreshing());
		Screens.awaitToast(main.getString(R.string.data_refresh_success));

		// The first back only warns with the exit toast, and the second back finishes the screen.
		Screens.back(main);
		assertEquals(main.getString(R.string.button_exit_app_title), ShadowToast.getTextOfLatestToast());
		assertFalse(main.isFinishing());
		Screens.back(main);
		assertTrue(main.isFinishing());
	}

	@Test
	public void afterARotationTheShownTabStaysSelectedAndItsPagesWork() {
		// Seeds the session and builds MainActivity directly, skipping the launcher, so its
		// controller can recreate it.
		Screens.session("p1001");
		ActivityController<MainActivity> screen = Robolectric.buildActivity(MainActivity.class).setup();
		screen.get().findViewById(R.id.id_indicator_order).performClick();
		// All five category pages must exist before the rotation.
		Screens.await(() -> Screens.fragment(screen.get(), OrderFragment.class).categoryFragments.size() == 5);
		// recreate destroys and rebuilds the activity, and get then returns the new instance, so
		// every view and fragment is looked up again.
		screen.recreate();
		MainActivity main = screen.get();
		assertEquals(MainActivity.TAB_ORDER, ((ViewPager) main.findViewById(R.id.id_viewpager)).getCurrentItem());
		assertTrue(main.findViewById(R.id.id_indicator_order).isSelected());

		OrderFragment orders = Screens.fragment(main, OrderFragment.class);
		Screens.await(() -> orders.categoryFragments.size() == 5 && orders.categoryFragments.get(0).orders != null
				&& orders.categoryFragments.get(0).orders.size() == 10 && !orders.categoryFragments.get(4).listView.isRefreshing());
		main.onNewIntent(new Intent().putExtra("refresh_data", true));
		assertTrue(Screens.fragment(main, IndexFragment.class).refreshScrollView.isRefreshing());
		for (OrderCategoryFragment category : orders.categoryFragments) {
			assertTrue(category.listView.isRefreshing());
		}
		Screens.await(() -> !orders.categoryFragments.get(0).listView.isRefreshing());
		// Drops intents started so far, such as an order opened by itself, so the next started
		// intent is the tapped row's.
		shadowOf(main).clearNextStartedActivities();
		Screens.tapRow(orders.categoryFragments.get(0).listView.getRefreshableView(), "个人用户·上门服务");
		assertEquals("A2017", shadowOf(main).getNextStartedActivity().getStringExtra("order_id"));
	}

	@Test
	public void homeShowsTheServersOrdersAndEntries() {
		MainActivity main = (MainActivity) Screens.signedIn("p1001");
		IndexFragment home = Screens.fragment(main, IndexFragment.class);
		Screens.await(() -> cards(home).getChildCount() > 0);
		// Orders to book and to serve are cards; a new one opens by itself with its time left.
		assertEquals(6, cards(home).getChildCount());
		// The home started this order screen itself, with no tap.
		Intent offer = shadowOf(main).getNextStartedActivity();
		assertEquals(OrderActivity.class.getName(), offer.getComponent().getClassName());
		assertEquals("100", ((OrderBean) offer.getSerializableExtra("data")).getStatus());
		// Only a lower bound, since time passes between the reply and this check.
		assertTrue(offer.getIntExtra("order_remain_time", 0) > 290);

		View notice = home.getView().findViewById(R.id.notice_item);
		assertEquals("年底结算时间调整", ((TextView) notice.findViewById(R.id.item_content)).getText().toString());
		// The notice's red point shows until the notice is opened. After that a refresh with the
		// same title keeps it hidden.
		assertEquals(View.VISIBLE, notice.findViewById(R.id.item_point).getVisibility());
		notice.performClick();
		assertEquals(NoticeActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
		assertEquals(View.GONE, notice.findViewById(R.id.item_point).getVisibility());
		// false asks for a refresh here, while the paging test passes true to load the next page.
		home.refreshScrollView.pull(false);
		Screens.awaitToast(main.getString(R.string.data_refresh_success));
		assertEquals(View.GONE, notice.findViewById(R.id.item_point).getVisibility());

		// The first card dials its single phone directly, and the fourth card offers a second
		// phone in a dialog.
		View card = cards(home).getChildAt(0);
		card.findViewById(R.id.order_content_view).performClick();
		Intent detail = shadowOf(main).getNextStartedActivity();
		assertEquals(OrderDetailActivity.class.getName(), detail.getComponent().getClassName());
		assertEquals("A2008", detail.getStringExtra("order_id"));
		card.findViewById(R.id.order_contact_button).performClick();
		assertEquals("tel:13900000011", shadowOf(main).getNextStartedActivity().getDataString());
		cards(home).getChildAt(3).findViewById(R.id.order_contact_button).performClick();
		Dialog phones = ShadowDialog.getLatestDialog();
		assertEquals("13900000012", ((TextView) phones.findViewById(R.id.second_phone)).getText().toString());
		phones.findViewById(R.id.second_phone).performClick();
		assertEquals("tel:13900000012", shadowOf(main).getNextStartedActivity().getDataString());
	}

	@Test
	public void aTechnicianNoLongerApprovedIsSignedOut() {
		// This account is no longer approved: the main screen starts CheckFailActivity and the
		// session is cleared.
		CheckFailActivity screen = (CheckFailActivity) Screens.awaitNext(Screens.signedIn("p1002"));
		assertFalse(SessionManager.getInstance().isLoggedIn());
		screen.findViewById(R.id.phone_view).performClick();
		Intent dial = shadowOf(screen).getNextStartedActivity();
		assertEquals(Intent.ACTION_DIAL, dial.getAction());
		assertEquals("tel:400-000-0000", dial.getDataString());
		// The left menu button leads back to the login screen.
		screen.findViewById(R.id.menubar_left_textview).performClick();
		assertEquals(LoginActivity.class, Screens.next(screen).getClass());
	}

	@Test
	public void ordersAreListedByStatusAndPaged() {
		MainActivity main = (MainActivity) Screens.signedIn("p1001");
		// Opening the tab creates the order fragment's category pages.
		main.findViewById(R.id.id_indicator_order).performClick();
		OrderFragment tabs = Screens.fragment(main, OrderFragment.class);
		// Waits for five categories, the last one done refreshing and every loading view gone, so
		// the counts are final.
		Screens.await(() -> tabs.categoryFragments.size() == 5 && !tabs.categoryFragments.get(4).listView.isRefreshing()
				&& tabs.categoryFragments.stream().allMatch(c -> c.loadingView.getVisibility() == View.GONE));
		View page = tabs.getView();
		// Each tab title carries the server's count in parentheses.
		assertEquals(main.getString(R.string.order_status_unbook) + "(3)", ((TextView) page.findViewById(R.id.order_unbook_tab)).getText().toString());
		assertEquals(main.getString(R.string.order_status_unserver) + "(4)", ((TextView) page.findViewById(R.id.order_unserver_tab)).getText().toString());
		assertEquals(main.getString(R.string.order_status_uncheck) + "(4)", ((TextView) page.findViewById(R.id.order_uncheck_tab)).getText().toString());
		assertEquals(3, tabs.categoryFragments.get(1).orders.size());

		// After these two updates the unbook tab shows its bare title, and so does the all tab.
		tabs.updateOrderCount(6, "0");
		tabs.updateOrderCount(1, "7");
		assertEquals(main.getString(R.string.order_status_unbook), ((TextView) page.findViewById(R.id.order_unbook_tab)).getText().toString());
		assertEquals("全部", ((TextView) page.findViewById(R.id.order_all_tab)).getText().toString());

		page.findViewById(R.id.order_uncheck_tab).performClick();
		// The uncheck tab is page 3 of the sliding pager.
		assertEquals(3, ((ViewPager) page.findViewById(R.id.sliding_viewPager)).getCurrentItem());

		OrderCategoryFragment all = tabs.categoryFragments.get(0);
		// The first page lists 10 orders.
		assertEquals(10, all.orders.size());
		shadowOf(main).clearNextStartedActivities();
		// true loads the next page: 10 listed + 5 more = 15.
		all.listView.pull(true);
		Screens.await(() -> !all.listView.isRefreshing());
		// The second page's two new orders open by themselves instead of being listed.
		assertEquals(15, all.orders.size());
		assertEquals(OrderActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
		// A further pull does not start refreshing, so there are no more pages to load.
		all.listView.pull(true);
		assertFalse(all.listView.isRefreshing());

		Screens.tapRow(all.listView.getRefreshableView(), "个人用户·上门服务");
		Intent detail = shadowOf(main).getNextStartedActivity();
		assertEquals(OrderDetailActivity.class.getName(), detail.getComponent().getClassName());
		assertEquals("A2017", detail.getStringExtra("order_id"));
	}

	@Test
	public void withoutOrdersHomeAdvisesAndItsEntriesOpenTheirScreens() {
		// This account has no orders, so the home shows its advice view.
		MainActivity main = (MainActivity) Screens.signedIn("p1005");
		IndexFragment home = Screens.fragment(main, IndexFragment.class);
		View advice = home.getView().findViewById(R.id.index_no_order_view);
		Screens.await(() -> advice.getVisibility() == View.VISIBLE);
		TextView level = (TextView) advice.findViewById(R.id.index_no_order_level_view).findViewById(R.id.item_title);
		// The level entry's title is a fixed prefix followed by the reminder string.
		assertEquals("等级越高派单越多，" + main.getString(R.string.index_no_order_level_reminder), level.getText().toString());
		Object[][] items = {{R.id.index_no_order_address_view, AddressActivity.class}, {R.id.index_no_order_skill_view, SkillActivity.class},
				{R.id.index_no_order_experience_view, WebviewActivity.class}, {R.id.index_no_order_level_view, WebviewActivity.class}};
		// Each entry must start its screen. Intents to other screens are taken off, while webview
		// ones are only peeked, so the answer page's for-result intent stays for the check below.
		for (Object[] item : items) {
			advice.findViewById((Integer) item[0]).performClick();
			assertEquals(((Class<?>) item[1]).getName(), shadowOf(main).peekNextStartedActivity().getComponent().getClassName());
			if (item[1] != WebviewActivity.class) {
				shadowOf(main).getNextStartedActivity();
			}
		}

		// The answer page, opened for a result, hands back success on leaving: home refreshes.
		ShadowActivity.IntentForResult answer = shadowOf(main).getNextStartedActivityForResult();
		assertEquals("http://game.example/answer.html", answer.intent.getStringExtra("browser_url"));
		// The data extra carries the passid and the third session value that Screens.session
		// stored.
		assertEquals("X_APP_PASSID=p1005&X_APP_ACCESS=tp1005", answer.intent.getStringExtra("data"));
		WebviewActivity page = Robolectric.buildActivity(WebviewActivity.class, answer.intent).setup().get();
		// Back finishes the page with its result before giveBack hands that result to the main
		// screen.
		Screens.back(page);
		Screens.giveBack(page, main);
		// The handed-back result starts the home's refresh at once.
		assertTrue(home.refreshScrollView.isRefreshing());
		Screens.awaitToast(main.getString(R.string.data_refresh_success));

		View entry = home.getView().findViewById(R.id.answer_item);
		// The answer entry shows its red point until it is opened, and opening it writes an empty
		// string to its highlight key.
		assertEquals(View.VISIBLE, entry.findViewById(R.id.item_point).getVisibility());
		entry.performClick();
		Intent web = shadowOf(main).getNextStartedActivity();
		assertEquals("X_APP_PASSID=p1005&X_APP_ACCESS=tp1005", web.getStringExtra("data"));
		assertEquals(2, web.getIntExtra("webview_open_method", 0));
		assertEquals("", SharedPrefs.getString("index_answer_hightlight", null));
	}

	@Test
	public void mistakesShowTheirViewsAndTheirRetriesLoad() {
		// The application's connectivity manager is changed, so screens built later see the
		// change.
		ConnectivityManager network = (ConnectivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE);
		NetworkInfo online = network.getActiveNetworkInfo();
		// With no active network, the first load shows the order list's no-network view.
		shadowOf(network).setActiveNetworkInfo(null);
		MainActivity main = (MainActivity) Screens.signedIn("p1001");
		main.findViewById(R.id.id_indicator_order).performClick();
		OrderCategoryFragment all = Screens.fragment(main, OrderFragment.class).categoryFragments.get(0);
		assertEquals(View.VISIBLE, all.noNetView.getVisibility());

		shadowOf(network).setActiveNetworkInfo(online);
		// With the network back but the server stopped, the retry reaches nothing: the load-fail
		// view appears, and a home pull fails with its toast.
		server.stop();
		all.noNetView.findViewById(R.id.refresh_button).performClick();
		Screens.await(() -> all.loadFailView.getVisibility() == View.VISIBLE);
		Screens.fragment(main, IndexFragment.class).refreshScrollView.pull(false);
		Screens.awaitToast(main.getString(R.string.data_refresh_fail));

		// A new server on a new port. serve resets the property, so the retry reaches it.
		server = Screens.serve();
		all.loadFailView.findViewById(R.id.refresh_button).performClick();
		Screens.await(() -> all.orders.size() == 10);
		assertEquals(View.GONE, all.loadFailView.getVisibility());
	}

	@Test
	public void anEntrysRedPointComesBackOnlyWithANewTitle() {
		// Drives HomeIndex on the prefs with no screen involved.
		HomeIndex index = new HomeIndex();
		IndexBean.ItemBean helps = new IndexBean.ItemBean();
		helps.setNotice("A");
		helps.setIs_new_notice("1");
		IndexBean.WorkStatusBean tech = new IndexBean.WorkStatusBean();
		tech.setWorkstatus("1");
		// The first save, with is_new_notice set to 1, raises the notice flag and stores the work
		// status as a boolean.
		index.saveIndex(helps, tech, null);
		assertTrue(index.isFlagOn("index_notice_hightlight"));
		assertTrue(SharedPrefs.getBoolean("index_user_work_staus", false));
		// Emptying the flag, as opening the notice does, keeps it off across a save with the same
		// title, while the new title B turns it back on.
		SharedPrefs.putString("index_notice_hightlight", "");
		index.saveIndex(helps, null, null);
		assertFalse(index.isFlagOn("index_notice_hightlight"));
		helps.setNotice("B");
		index.saveIndex(helps, null, null);
		assertTrue(index.isFlagOn("index_notice_hightlight"));
		SharedPrefs.putString("index_notice_hightlight", "");
		// clearIndexCache turns the flag on and leaves the stored notice empty.
		index.clearIndexCache();
		assertTrue(index.isFlagOn("index_notice_hightlight"));
		assertEquals("", index.loadItem().getNotice());
	}
}
