/*
 * Exercises the user-centre screens reached from the main screen's user tab: skills, address,
 * income, withdrawal and its records, and the profile with its phone change. setUp starts each
 * test from a stored session with the tab showing a balance of ¥320. Each test taps a row, builds
 * the screen from the intent the tap starts, and checks what it shows and, by opening it again,
 * what the StubServer kept after a save. The helper next reads started intents in order and skips
 * those of other types, since other screens can be started over the expected one.
 */
package com.dalberen.user;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.TextView;

import com.dalberen.R;
import com.dalberen.Screens;
import com.dalberen.cash.CashDetailActivity;
import com.dalberen.cash.CashRecordActivity;
import com.dalberen.framework.widget.CashPasswordDialog;
import com.dalberen.home.MainActivity;
import com.dalberen.home.UserFragment;
import com.dalberen.info.CheckUserPhoneActivity;
import com.dalberen.info.UserPhoneActivity;
import com.dalberen.webview.WebviewActivity;

import androidx.test.platform.app.InstrumentationRegistry;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import pulltorefresh.library.PullToRefreshListView;

import stubserver.StubServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class AccountScreensTest {

	private StubServer server;
	private MainActivity main;
	private View centre;

	/** From the app's start with a stored session: the user centre tab, once it shows the technician. */
	@Before
	public void setUp() {
		Screens.reset();
		server = Screens.serve();
		main = (MainActivity) Screens.signedIn("p1001");
		main.findViewById(R.id.id_indicator_user).performClick();
		centre = Screens.fragment(main, UserFragment.class).getView();
		// ¥320 is the starting balance that the withdrawal test takes 100 from.
		Screens.await(() -> balance().equals("¥320"));
	}

	private String balance() {
		return ((TextView) centre.findViewById(R.id.user_account_cash_number)).getText().toString();
	}

	/** Taps a row of the user centre; returns the screen of the type it opens. */
	private <T extends Activity> T tap(int row, Class<T> type) {
		centre.findViewById(row).performClick();
		// Robolectric records the start without running the screen, so the intent is found and the
		// screen built from it.
		return open(next(main, type), type);
	}

	/**
	 * Lets the looper run until the screen has started one of the type, passing over others (a new
	 * order's screen comes up over whichever is shown); returns its intent.
	 */
	private static Intent next(Activity from, Class<?> type) {
		// A one-slot array, because the lambda can only capture an effectively final local.
		Intent[] next = {null};
		Screens.await(() -> {
			Intent intent = shadowOf(from).getNextStartedActivity();
			// Each poll takes one started intent off the queue: a match is kept and anything else
			// dropped, so skipped starts are gone for later calls.
			next[0] = intent != null && intent.getComponent().getClassName().equals(type.getName()) ? intent : next[0];
			return next[0] != null;
		});
		return next[0];
	}

	private static <T extends Activity> T open(Intent intent, Class<T> type) {
		// setup runs the screen through create, start and resume, so its views are laid out and
		// its loads begin.
		return Robolectric.buildActivity(type, intent).setup().get();
	}

	@After
	public void tearDown() {
		Screens.stop(server);
	}

	@Test
	public void skillsAreLoadedTickedAndSaved() {
		SkillActivity screen = tap(R.id.skill_item, SkillActivity.class);
		// The form is ready once all six skills are listed; two of them start ticked.
		Screens.await(() -> screen.skills.size() == 6);
		assertEquals(2, screen.selectedSkills.size());
		assertEquals("热水器安装", screen.infoOrderType.getText().toString());

		GridView grid = (GridView) screen.findViewById(R.id.skill_gridview);
		grid.getAdapter().getView(0, null, grid).performClick();
		grid.getAdapter().getView(5, null, grid).performClick();
		screen.infoOrderType.setText("");
		// With the text field empty the next button is disabled, whatever is ticked.
		assertFalse(screen.nextButton.isEnabled());

		grid.getAdapter().getView(2, null, grid).performClick();
		// Ticking item 2 and pressing next saves the selection; the result intent carries success.
		screen.nextButton.performClick();
		Screens.awaitToast(screen.getString(R.string.add_skill_success));
		assertEquals("success", shadowOf(screen).getResultIntent().getStringExtra("data"));
		Screens.giveBack(screen, main);

		SkillActivity again = tap(R.id.skill_item, SkillActivity.class);
		Screens.await(() -> again.skills.size() == 6);
		assertEquals("开锁换锁", again.selectedSkills.get(0).getName());
		// Reopened, the screen shows the saved selection: a single skill.
		assertEquals(1, again.selectedSkills.size());
	}

	@Test
	public void theAddressIsLoadedIntoThePickerAndSaved() {
		AddressActivity screen = tap(R.id.address_item, AddressActivity.class);
		// Waiting on the full region text means the saved address has loaded into the picker.
		Screens.await(() -> "北京市北京市朝阳区建外街道".equals(screen.regionText.getText().toString()));
		assertEquals("建国路88号", screen.detailEdit.getText().toString());
		screen.detailEdit.setText("");
		// An empty street line disables submit.
		assertFalse(screen.submitButton.isEnabled());

		screen.findViewById(R.id.rl_address_region).performClick();
		// Picking only a street keeps the loaded district; the second pick changes the district
		// and then the street.
		Screens.pickAddress("朝外街道");
		assertEquals("北京市北京市朝阳区朝外街道", screen.regionText.getText().toString());
		screen.findViewById(R.id.rl_address_region).performClick();
		Screens.pickAddress("朝阳区", "海淀区", "中关村街道");
		screen.detailEdit.setText("中关村大街1号");
		assertTrue(screen.submitButton.isEnabled());
		screen.submitButton.performClick();
		Screens.awaitToast(screen.getString(R.string.modify_success));

		// Reopening reads the saved address back from the server.
		AddressActivity again = tap(R.id.address_item, AddressActivity.class);
		Screens.await(() -> "北京市北京市海淀区中关村街道".equals(again.regionText.getText().toString()));
		assertEquals("中关村大街1号", again.detailEdit.getText().toString());
	}

	@Test
	public void aPullOnTheAddressWhileOfflineEndsTheRefresh() {
		AddressActivity screen = tap(R.id.address_item, AddressActivity.class);
		Screens.await(() -> screen.refreshScrollView.getVisibility() == View.VISIBLE);
		ConnectivityManager network = (ConnectivityManager) screen.getSystemService(Context.CONNECTIVITY_SERVICE);
		// A null active network makes the screen see no connection.
		shadowOf(network).setActiveNetworkInfo(null);
		screen.refreshScrollView.pull(false);
		assertEquals(screen.getString(R.string.network_error), ShadowToast.getTextOfLatestToast());
		// The pull must end at once with the network toast instead of leaving the refresh running.
		assertFalse(screen.refreshScrollView.isRefreshing());
	}

	@Test
	public void incomeShowsTheTotalAndTheRows() {
		IncomeActivity screen = tap(R.id.income_item, IncomeActivity.class);
		Screens.await(() -> screen.incomes.size() == 2);
		assertEquals("200.50", screen.totalMoneyView.getText().toString());
		screen.listView.pull(false);
		Screens.await(() -> !screen.listView.isRefreshing());
		// A pull reloads the same two rows instead of adding to them.
		assertEquals(2, screen.incomes.size());
	}

	@Test
	public void aWithdrawalGoesToTheSelectedCardAndTakesTheAmountOffTheBalance() {
		CashActivity screen = tap(R.id.cash_item, CashActivity.class);
		screen.findViewById(R.id.menubar_right_textview).performClick();
		// The record screen's start is taken off the queue here, so it cannot be mistaken for a
		// later start.
		next(screen, CashRecordActivity.class);
		Screens.await(() -> screen.cards.size() == 2);
		screen.moneyEdit.setText("400");
		// 400 is above the ¥320 balance, so commit is disabled.
		assertFalse(screen.commitButton.isEnabled());
		screen.moneyEdit.setText("0100");
		// A leading zero is stripped: 0100 becomes 100, within the balance, and commit is enabled.
		assertEquals("100", screen.moneyEdit.getText().toString());
		assertTrue(screen.commitButton.isEnabled());

		screen.cardAdapter.getView(1, null, screen.cardListView).performClick();
		screen.commitButton.performClick();
		// The first tap on card row 1 leaves no card selected, as this toast shows; the second tap
		// selects it.
		assertEquals(screen.getString(R.string.please_select_extract_card), ShadowToast.getTextOfLatestToast());
		screen.cardAdapter.getView(1, null, screen.cardListView).performClick();
		screen.commitButton.performClick();
		// The password is entered by pressing a view found by position inside the dialog's content
		// root.
		CashPasswordDialog dialog = (CashPasswordDialog) ShadowDialog.getLatestDialog();
		ViewGroup root = (ViewGroup) ((ViewGroup) dialog.findViewById(android.R.id.content)).getChildAt(0);
		((ViewGroup) root.getChildAt(2)).getChildAt(1).performClick();

		CashDetailActivity shown = open(next(screen, CashDetailActivity.class), CashDetailActivity.class);
		// The withdrawal's detail screen shows the card's bank.
		assertTrue(Screens.texts(shown).contains("工商银行"));
		shown.findViewById(R.id.menubar_left_textview).performClick();
		Screens.giveBack(shown, screen);
		Screens.giveBack(screen, main);
		// Back on the user centre, 320 less the 100 withdrawn shows as ¥220.
		assertEquals("¥220", balance());

		// A second screen built from the same intent asks for 250, above the ¥220 left, calling
		// withdraw directly; the refusal arrives as a toast.
		CashActivity stale = Robolectric.buildActivity(CashActivity.class, screen.getIntent()).setup().get();
		Screens.await(() -> stale.cards.size() == 2);
		stale.moneyEdit.setText("250");
		stale.withdraw("250");
		Screens.awaitToast("提现金额须大于0且不超过余额");
	}

	@Test
	public void cashRecordsListTheWithdrawalsWithTheirState() {
		CashRecordActivity screen = tap(R.id.cash_record_item, CashRecordActivity.class);
		ListView list = ((PullToRefreshListView) screen.findViewById(R.id.notice_listview)).getRefreshableView();
		// Three rows, of which rows 1 and 2 show the cancelled and the transferred state.
		Screens.await(() -> list.getAdapter().getCount() == 3);
		assertTrue(Screens.texts(list.getAdapter().getView(1, null, list)).contains(screen.getString(R.string.cash_record_cancel)));
		assertTrue(Screens.texts(list.getAdapter().getView(2, null, list)).contains(screen.getString(R.string.cash_record_has_transfer)));
	}

	/**
	 * The countdown's last tick is posted from its Timer thread and can reach the main looper
	 * after the screen has closed; the button label must then read get_verify_code again.
	 */
	@Test
	public void thePhoneChecksCountdownMayEndAfterTheScreenIsClosed() throws Exception {
		InfoActivity info = tap(R.id.user_info_layout, InfoActivity.class);
		info.findViewById(R.id.phone_item).performClick();
		CheckUserPhoneActivity check = open(next(info, CheckUserPhoneActivity.class), CheckUserPhoneActivity.class);
		check.findViewById(R.id.btn_user_phone_verify).performClick();
		Screens.awaitToast(check.getString(R.string.get_verify_code_success));
		// The last second of the countdown: its final tick is queued for the screen, which closes first.
		java.lang.reflect.Field countdown = CheckUserPhoneActivity.class.getDeclaredField("countdown");
		countdown.setAccessible(true);
		// Setting the private count to 1 leaves a single tick; the loop waits up to 5 s, in 10 ms
		// sleeps, for the timer thread to bring it to 0.
		countdown.setInt(check, 1);
		for (long end = System.currentTimeMillis() + 5000; countdown.getInt(check) > 0 && System.currentTimeMillis() < end; ) {
			Thread.sleep(10);
		}
		// The timer's thread posts that tick only after lowering the count: a task queued behind it marks the post.
		java.lang.reflect.Field timer = CheckUserPhoneActivity.class.getDeclaredField("timer");
		timer.setAccessible(true);
		java.util.concurrent.CountDownLatch posted = new java.util.concurrent.CountDownLatch(1);
		((java.util.Timer) timer.get(check)).schedule(new java.util.TimerTask() {
			@Override
			public void run() {
				posted.countDown();
			}
		}, 0);
		assertTrue(posted.await(5, java.util.concurrent.TimeUnit.SECONDS));
		check.findViewById(R.id.menubar_left_textview).performClick();
		// The screen is closed and destroyed before the looper runs, so the queued tick reaches a
		// destroyed screen.
		InstrumentationRegistry.getInstrumentation().callActivityOnDestroy(check);
		ShadowLooper.idleMainLooper();
		assertEquals(check.getString(R.string.get_verify_code), ((TextView) check.findViewById(R.id.btn_user_phone_verify)).getText().toString());
	}

	@Test
	public void theProfileShowsTheTechnicianAndItsRowsOpenTheLevelPageAndThePhoneChange() {
		InfoActivity info = tap(R.id.user_info_layout, InfoActivity.class);
		// The level line is the string resource formatted with the technician's level.
		assertTrue(Screens.texts(info).contains(String.format(info.getString(R.string.info_level_text), "初级技师")));
		info.findViewById(R.id.level_item).performClick();
		// The level row opens a web screen with its page in browser_url.
		assertEquals("http://help.example/level.html", next(info, WebviewActivity.class).getStringExtra("browser_url"));

		info.findViewById(R.id.phone_item).performClick();
		CheckUserPhoneActivity check = open(next(info, CheckUserPhoneActivity.class), CheckUserPhoneActivity.class);
		check.findViewById(R.id.btn_user_phone_verify).performClick();
		Screens.awaitToast(check.getString(R.string.get_verify_code_success));
		String code = server.lastCode("13800000001");
		EditText checkCode = (EditText) check.findViewById(R.id.et_user_phone_verify_code);
		// Whichever of 0000 or 1111 differs from the real code is typed; typing alone triggers the
		// check.
		checkCode.setText(code.equals("0000") ? "1111" : "0000");
		Screens.awaitToast("验证码错误");
		checkCode.setText(code);

		UserPhoneActivity bind = open(next(check, UserPhoneActivity.class), UserPhoneActivity.class);
		EditText phone = (EditText) bind.findViewById(R.id.et_user_phone_new_num);
		phone.setText("23900000555");
		bind.findViewById(R.id.btn_user_phone_verify).performClick();
		// A number starting with 2 is refused at once with a toast, before any code is sent.
		assertEquals(bind.getString(R.string.please_input_right_phone_num), ShadowToast.getTextOfLatestToast());
		phone.setText("13900000555");
		bind.findViewById(R.id.btn_user_phone_verify).performClick();
		Screens.awaitToast(bind.getString(R.string.get_verify_code_success));
		((EditText) bind.findViewById(R.id.et_user_phone_verify_code)).setText(server.lastCode("13900000555"));
		// Typing the code sent to the new number binds it, with no button press.
		Screens.awaitToast(bind.getString(R.string.bind_success));

		Screens.giveBack(bind, check);
		Screens.giveBack(check, info);
		String shown = String.format(info.getString(R.string.info_phone_text), "13900000555");
		assertTrue(Screens.texts(info).contains(shown));
		info.findViewById(R.id.menubar_left_textview).performClick();
		Screens.giveBack(info, main);
		// Opening the profile afresh shows the new number, so it was saved and not only shown.
		assertTrue(Screens.texts(tap(R.id.user_info_layout, InfoActivity.class)).contains(shown));
	}
}
