package com.dalberen.user;

import android.app.Activity;
import android.content.Intent;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.ListView;

import com.dalberen.R;
import com.dalberen.Screens;
import com.dalberen.account.session.SessionManager;
import com.dalberen.cash.CashDetailActivity;
import com.dalberen.cash.CashRecordActivity;
import com.dalberen.framework.bean.UserBean;
import com.dalberen.framework.util.ActivityStack;
import com.dalberen.framework.widget.CashPasswordDialog;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import pulltorefresh.library.PullToRefreshListView;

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
		SessionManager.getInstance().setFirstStart(false);
		server = Screens.serve();
		Screens.signIn(server, "13800000001");
	}

	@After
	public void tearDown() {
		server.stop();
		ActivityStack.getInstance().finishActivitiesAbove(Void.class);
	}

	private static void awaitToast(String text) {
		Screens.await(() -> text.equals(ShadowToast.getTextOfLatestToast()));
	}

	private static <T extends Activity> T open(Class<T> type, Intent intent) {
		return Robolectric.buildActivity(type, intent.setClassName("com.dalberen", type.getName())).setup().get();
	}

	@Test
	public void skillsAreLoadedTickedAndSaved() {
		SkillActivity screen = open(SkillActivity.class, new Intent());
		Screens.await(() -> screen.skills.size() == 6);
		assertEquals(2, screen.selectedSkills.size());
		assertEquals("热水器安装", screen.infoOrderType.getText().toString());

		GridView grid = (GridView) screen.findViewById(R.id.skill_gridview);
		grid.getAdapter().getView(0, null, grid).performClick();
		grid.getAdapter().getView(5, null, grid).performClick();
		screen.infoOrderType.setText("");
		screen.nextButton.performClick();
		awaitToast(screen.getString(R.string.info_other_type_toast));

		grid.getAdapter().getView(2, null, grid).performClick();
		screen.nextButton.performClick();
		awaitToast(screen.getString(R.string.add_skill_success));
		assertEquals(1, shadowOf(screen).getResultCode());

		SkillActivity again = open(SkillActivity.class, new Intent());
		Screens.await(() -> again.skills.size() == 6);
		assertEquals("开锁换锁", again.selectedSkills.get(0).getName());
		assertEquals(1, again.selectedSkills.size());
	}

	@Test
	public void theAddressIsLoadedIntoThePickerAndSaved() {
		AddressActivity screen = open(AddressActivity.class, new Intent());
		Screens.await(() -> "北京市北京市朝阳区建外街道".equals(screen.regionText.getText().toString()));
		assertEquals("建国路88号", screen.detailEdit.getText().toString());
		screen.detailEdit.setText("");
		assertFalse(screen.submitButton.isEnabled());

		screen.findViewById(R.id.rl_address_region).performClick();
		Screens.pickAddress("朝外街道");
		assertEquals("北京市北京市朝阳区朝外街道", screen.regionText.getText().toString());
		screen.findViewById(R.id.rl_address_region).performClick();
		Screens.pickAddress("朝阳区", "海淀区", "中关村街道");
		screen.detailEdit.setText("中关村大街1号");
		assertTrue(screen.submitButton.isEnabled());
		screen.submitButton.performClick();
		awaitToast(screen.getString(R.string.modify_success));

		AddressActivity again = open(AddressActivity.class, new Intent());
		Screens.await(() -> "北京市北京市海淀区中关村街道".equals(again.regionText.getText().toString()));
		assertEquals("中关村大街1号", again.detailEdit.getText().toString());
	}

	@Test
	public void incomeShowsTheTotalAndTheRows() {
		IncomeActivity screen = open(IncomeActivity.class, new Intent());
		Screens.await(() -> screen.incomes.size() == 2);
		assertEquals("200.50", screen.totalMoneyView.getText().toString());
		screen.listView.pull(false);
		Screens.await(() -> !screen.listView.isRefreshing());
		assertEquals(2, screen.incomes.size());
	}

	@Test
	public void aWithdrawalGoesToTheSelectedCardAndTakesTheAmountOffTheBalance() {
		UserBean user = new UserBean();
		user.setBalance("300");
		CashActivity screen = open(CashActivity.class, new Intent().putExtra("user_info", user));
		Screens.await(() -> screen.cards.size() == 2);
		screen.moneyEdit.setText("400");
		assertFalse(screen.commitButton.isEnabled());
		screen.moneyEdit.setText("0100");
		assertEquals("100", screen.moneyEdit.getText().toString());
		assertTrue(screen.commitButton.isEnabled());

		screen.cardAdapter.getView(1, null, screen.cardListView).performClick();
		screen.commitButton.performClick();
		assertEquals(screen.getString(R.string.please_select_extract_card), ShadowToast.getTextOfLatestToast());
		screen.cardAdapter.getView(1, null, screen.cardListView).performClick();
		screen.commitButton.performClick();
		CashPasswordDialog dialog = (CashPasswordDialog) ShadowDialog.getLatestDialog();
		ViewGroup root = (ViewGroup) ((ViewGroup) dialog.findViewById(android.R.id.content)).getChildAt(0);
		((ViewGroup) root.getChildAt(2)).getChildAt(1).performClick();

		CashDetailActivity shown = (CashDetailActivity) Screens.awaitNext(screen);
		Intent detail = shown.getIntent();
		assertTrue(Screens.texts(shown).contains("工商银行"));
		shown.findViewById(R.id.menubar_left_textview).performClick();
		shadowOf(screen).receiveResult(detail, shadowOf(shown).getResultCode(), shadowOf(shown).getResultIntent());
		UserBean after = (UserBean) shadowOf(screen).getResultIntent().getSerializableExtra("user_info");
		assertEquals("200", after.getBalance());

		CashActivity stale = open(CashActivity.class, new Intent().putExtra("user_info", user));
		Screens.await(() -> stale.cards.size() == 2);
		stale.cardAdapter.getView(1, null, stale.cardListView);
		stale.moneyEdit.setText("250");
		stale.withdraw("250");
		awaitToast("提现金额须大于0且不超过余额");
	}

	@Test
	public void cashRecordsListTheWithdrawalsWithTheirState() {
		CashActivity cash = open(CashActivity.class, new Intent());
		cash.findViewById(R.id.menubar_right_textview).performClick();
		CashRecordActivity screen = (CashRecordActivity) Screens.next(cash);
		ListView list = ((PullToRefreshListView) screen.findViewById(R.id.notice_listview)).getRefreshableView();
		Screens.await(() -> list.getAdapter().getCount() == 2);
		assertTrue(Screens.texts(list.getAdapter().getView(0, null, list)).contains(screen.getString(R.string.cash_record_cancel)));
		assertTrue(Screens.texts(list.getAdapter().getView(1, null, list)).contains(screen.getString(R.string.cash_record_has_transfer)));
	}
}
