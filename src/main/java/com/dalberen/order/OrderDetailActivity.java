/*
 * Shows one repair order: it loads the order's details over the network, shows a status-specific
 * reminder line, and fills a pull-to-refresh list of records under a header view. A single deal
 * button sends the user to a different next screen for each status code. Every screen it starts
 * uses request code 1, so onActivityResult can trigger a reload and pick up the refresh_data flag.
 * That flag is handed back to MainActivity when leaving. onCreate must run initTitleBar and
 * initViews before onDataRefresh, because setDataView uses the title bar and the views that
 * initViews looks up.
 */
package com.dalberen.order;

import android.content.BroadcastReceiver;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.AbsListView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.dalberen.BaseFragmentActivity;
import com.dalberen.MainApplication;
import com.dalberen.R;
import com.dalberen.framework.adapter.OrderRecordAdapter;
import com.dalberen.framework.bean.OrderDetailBean;
import com.dalberen.framework.bean.OrderRecordBean;
import com.dalberen.framework.bean.response.ResponseOrderDetailBean;
import com.dalberen.framework.bean.response.ResponseStatusBean;
import com.dalberen.framework.request.OrderAction;
import com.dalberen.framework.request.OrderDetail;
import com.dalberen.framework.util.ActivityStack;
import com.dalberen.framework.util.ImageLoader;
import com.dalberen.framework.util.NetworkUtils;
import com.dalberen.framework.util.StatisticsHelper;
import com.dalberen.framework.util.ToastUtils;
import com.dalberen.framework.view.OrderDealButton;
import com.dalberen.framework.widget.MessageDialog;
import com.dalberen.framework.widget.RemindDialog;
import com.dalberen.home.MainActivity;
import com.ralterix.common.UpgradeListener;
import com.ralterix.module.UpgradeAgent;

import java.util.ArrayList;

import pulltorefresh.library.PullToRefreshListView;

/**
 * The package-private fields below can be reached by the listener and callback objects that are
 * built with this activity as an argument.
 */
public class OrderDetailActivity extends BaseFragmentActivity implements View.OnClickListener {

	// data
	private String orderId;
	/**
	 * Nothing in this class assigns it, so every reader here checks it for null before use.
	 */
	OrderDetailBean orderDetail;
	/**
	 * Passed to MainActivity in goBack; each returning result or new intent overwrites it, and it
	 * falls back to false when the extra is absent.
	 */
	private boolean refreshData = false;
	boolean alertContactDialog = false;
	boolean alertIntroduceDialog = false;
	private boolean upgradeRegistered = false;
	/**
	 * The same list instance is handed to OrderRecordAdapter in initViews, so it must stay this
	 * object and not be replaced.
	 */
	ArrayList<OrderRecordBean> records = new ArrayList<OrderRecordBean>();
	// view
	private TextView orderDealReminder;

	OrderDealButton orderDealButton;
	PullToRefreshListView recordListView;
	OrderRecordAdapter recordAdapter;
	OrderDetailHeader orderDetailHeader;
	private LinearLayout imageContainer;
	private ImageView detailImage;
	private RelativeLayout bottomView;
	/**
	 * These listeners are built at field initialisation with a reference to this activity, before
	 * onCreate runs.
	 */
	private UpgradeListener upgradeListener = new UpgradeCheckListener(this);
	private pulltorefresh.library.PullToRefreshBase.OnRefreshListener<ListView> refreshListener = new OrderDetailRefreshListener(this);
	BroadcastReceiver downloadFailReceiver = new DownloadFailReceiver(this);
	com.umeng.update.l updateListener = new UmengUpdateListener(this);

	/**
	 * 更新检测
	 */
	private void registerUpgradeListener() {
		// Registration needs both the activity to be on ActivityStack and the alert_contact_dialog
		// intent flag; otherwise nothing is registered and upgradeRegistered stays false.
		if (ActivityStack.getInstance().hasActivity(OrderDetailActivity.class)) {
			if (alertContactDialog) {
				UpgradeAgent.update(MainApplication.appContext);
				UpgradeAgent.setUpgradeListener(upgradeListener);
				IntentFilter intentFilter = new IntentFilter(
						"alliance.download.fail");
				registerReceiver(downloadFailReceiver, intentFilter);
				// onDestroy reads this flag so it only unregisters the receiver when it was
				// registered; unregisterReceiver throws IllegalArgumentException for a receiver
				// that was never registered.
				upgradeRegistered = true;
			}
		}
	}

	/**
	 * Display order process reminder text
	 * 
	 * @param bean
	 */
	final void showOrderReminder(OrderDetailBean bean) {
		// A null bean leaves the reminder untouched, and so does any status not matched below. For
		// example, "500" after "400" replaces the text, but an unknown status keeps the old one.
		if (bean != null) {
			String status = bean.getStatus();
			// Status codes arrive as strings and are compared with "200".equals(...), so a null
			// status falls through every branch.
			if ("200".equals(status)) {
				// 已接单
				if (bean.getHasPart() && !bean.hasGetSpare()) {
					orderDealReminder
							.setText(R.string.order_deal_reminder_accept_haspart);
					orderDealReminder.setGravity(Gravity.CENTER_VERTICAL
							| Gravity.LEFT);
				} else {
					orderDealReminder
							.setText(R.string.order_deal_reminder_accept_nopart);
					orderDealReminder.setGravity(Gravity.CENTER_VERTICAL
							| Gravity.LEFT);
				}

			} else if ("300".equals(status)) {
				if ("1".equals(bean.getGuaranty())) {
					orderDealReminder
							.setText(R.string.order_deal_reminder_confirm_guranty_before);
					orderDealReminder.setGravity(Gravity.CENTER_VERTICAL
							| Gravity.LEFT);
				} else {
					orderDealReminder
							.setText(R.string.order_deal_reminder_confirm_guranty_after);
					orderDealReminder.setGravity(Gravity.CENTER_VERTICAL
							| Gravity.LEFT);
				}
			} else if ("301".equals(status)) {
				orderDealReminder
						.setText(R.string.order_deal_reminder_apply_abort);
				orderDealReminder.setGravity(Gravity.CENTER_VERTICAL
						| Gravity.CENTER_HORIZONTAL);
			} else if ("400".equals(status)) {
				// For "400" with parts: if damage was already sent, the text is centred; if not,
				// it is left-aligned. Without parts, the text is centred.
				if (bean.getHasPart()) {
					// 用户申报零件
					if (bean.hasSendDamage()) {
						orderDealReminder
								.setText(R.string.order_deal_reminder_apply_finish_hassend);
						orderDealReminder.setGravity(Gravity.CENTER_VERTICAL
								| Gravity.CENTER_HORIZONTAL);
					} else {
						orderDealReminder
								.setText(R.string.order_deal_reminder_apply_finish_unsend);
						orderDealReminder.setGravity(Gravity.CENTER_VERTICAL
								| Gravity.LEFT);
					}
				} else {
					orderDealReminder
							.setText(R.string.order_deal_reminder_apply_finish_nopart);
					orderDealReminder.setGravity(Gravity.CENTER_VERTICAL
							| Gravity.CENTER_HORIZONTAL);
				}

			} else if ("500".equals(status)) {
				// 质检成功
				orderDealReminder
						.setText(R.string.order_deal_reminder_check_success);
				orderDealReminder.setGravity(Gravity.CENTER_VERTICAL
						| Gravity.CENTER_HORIZONTAL);
			} else if ("501".equals(status)) {
				// 质检失败
				orderDealReminder
						.setText(R.string.order_deal_reminder_check_fail);
				orderDealReminder.setGravity(Gravity.CENTER_VERTICAL
						| Gravity.LEFT);
			} else if ("600".equals(status)) {
				// The finish title is a format string filled with the order's money value, e.g. a
				// money of 120 yields that template with 120 inserted.
				String success = String.format(
						getResources().getString(R.string.order_process_finish_title),
						bean.getMoney());
				orderDealReminder.setText(success);
				orderDealReminder.setGravity(Gravity.CENTER_VERTICAL| Gravity.CENTER_HORIZONTAL);
			} else if ("601".equals(status)) {
				orderDealReminder.setText(R.string.order_deal_reminder_abort);
				orderDealReminder.setGravity(Gravity.CENTER_VERTICAL
						| Gravity.CENTER_HORIZONTAL);
			}
		}
	}

	/**
	 * initialize views
	 */
	private void initViews() {
		bottomView = (RelativeLayout) findViewById(R.id.bottom_view);
		orderDealReminder = (TextView) findViewById(R.id.order_deal_reminder);
		orderDealButton = (OrderDealButton) findViewById(R.id.order_deal_button);
		orderDealButton.setOnClickListener(this);

		imageContainer = (LinearLayout) findViewById(R.id.order_detail_image_view);
		imageContainer.setOnClickListener(this);
		detailImage = (ImageView) findViewById(R.id.order_detail_image);

		recordListView = (PullToRefreshListView) findViewById(R.id.order_record_listview);
		recordListView.setOnRefreshListener(refreshListener);
		// The adapter is set after the header is added; ListView historically required
		// addHeaderView before setAdapter.
		recordAdapter = new OrderRecordAdapter(this, records);
		orderDetailHeader = new OrderDetailHeader(this);
		AbsListView.LayoutParams params = new AbsListView.LayoutParams(
				AbsListView.LayoutParams.MATCH_PARENT, AbsListView.LayoutParams.WRAP_CONTENT);
		orderDetailHeader.setLayoutParams(params);
		// Headers are added to the inner ListView that PullToRefreshListView wraps, not to the
		// wrapper itself.
		recordListView.getRefreshableView()
				.addHeaderView(orderDetailHeader);
		recordListView.setAdapter(recordAdapter);
	}

	/**
	 * request order detail via network
	 */
	final void requestOrderDetail() {
		// Only the order id set from the intent is sent; the response is handled by
		// OrderDetailCallback, which is created with this activity.
		OrderDetail detail = new OrderDetail(orderId);
		detail.loadOrder(new OrderDetailCallback(this,
				ResponseOrderDetailBean.class));
	}

	/**
	 * set the style of titlebar
	 */
	private void initTitleBar() {
		getTitleBar().setTitleText(R.string.order_detail_title);

		getTitleBar().setLeftText(R.string.go_back_title);
		getTitleBar().getLeftText().setOnClickListener(this);

		getTitleBar().setRightText(R.string.order_deal_contact_service_button);
		getTitleBar().getRightText().setOnClickListener(this);
	}

	/**
	 * handle click event of the order deal button
	 */
	private void handleDealButtonClick() {
		// Routes by status. "301" is split by service time: an empty service_time takes the "200"
		// path and a set one takes the "300" path. Statuses 500, 600 and 601 do nothing on click.
		if (orderDetail != null && orderDetail.getStatus() != null) {
			if (orderDetail.getStatus().equals("200")
					|| (orderDetail.getStatus().equals(
							"301")
							&& TextUtils.isEmpty(orderDetail.getService_time()))) {
				// When the order has parts that are not yet collected, the user must confirm
				// collection in a dialog before the time-entry screen can open.
				if (orderDetail.getHasPart()
						&& !orderDetail.hasGetSpare()) {
					showConfirmGetPartDialog();
				} else {
					Intent intent = new Intent(OrderDetailActivity.this,
							OrderTimeActivity.class);
					intent.putExtra(
							OrderTimeActivity.INTENT_ORDER_TIME_TYPE,
							OrderTimeActivity.INTENT_WRITE_ORDER_TIME);
					intent.putExtra("order_id",
							orderDetail.getOid());
					startActivityForResult(intent, 1);
				}
			} else if (orderDetail.getStatus().equals(
					"300")
					|| (orderDetail.getStatus().equals(
							"301")
							&& !TextUtils.isEmpty(orderDetail.getService_time()))) {
				// A guaranty value of "1" requires uploaded pictures before verification;
				// otherwise only a toast is shown and nothing is launched.
				if ("1".equals(orderDetail.getGuaranty())) {
					if(!orderDetail.isPicUpload()){
						ToastUtils.showToast(R.string.order_process_confirm_descript_reminder);
					}else{
						Intent intent = new Intent(OrderDetailActivity.this,
								VerifyCodeActivity.class);
						intent.putExtra("order_id",
								orderDetail.getOid());
						intent.putExtra("order_mobile",
								orderDetail.getMobile());
						startActivityForResult(intent, 1);
					}
				} else {
					Intent intent = new Intent(OrderDetailActivity.this,
							ChargeMoneyActivity.class);
					intent.putExtra("order_id",
							orderDetail.getOid());
					intent.putExtra("data", false);
					startActivityForResult(intent, 1);
				}
			} else if (orderDetail.getStatus().equals(
					"400")) {
				Intent intent = new Intent(OrderDetailActivity.this,
						FillExpressActivity.class);
				intent.putExtra("order_id",
						orderDetail.getOid());
				intent.putExtra("data",
						orderDetail.getAddressInfo());
				startActivityForResult(intent, 1);
			} else if (orderDetail.getStatus().equals(
					"501")) {
				// isNetworkAvailable(true) is also used by onDataRefresh; when it returns false
				// here, the failed-check confirmation is simply not sent.
				if (NetworkUtils.isNetworkAvailable(true)) {
					confirmCheckFail();
				}
			}
		}
	}

	/**
	 * resubmit the order
	 */
	final void resubmitOrder() {
		if (orderDetail != null) {
			// Sends submitType12 for the current order; with no order loaded it does nothing.
			new OrderAction(orderDetail.getOid())
					.submitType12(new OrderSubmitCallback(this,
							ResponseStatusBean.class));
		}
	}

	/**
	 * confirm the failed quality check
	 */
	private void confirmCheckFail() {
		if (orderDetail != null) {
			// Sends submitType14; the retry callback receives the outcome.
			new OrderAction(orderDetail.getOid())
					.submitType14(new OrderSubmitRetryCallback(this,
							ResponseStatusBean.class));
		}
	}

	/**
	 * 返回
	 */
	public void goBack() {
		// Back first closes the full-screen image overlay if it is showing; only a second back
		// leaves the screen.
		if (imageContainer != null
				&& imageContainer.getVisibility() != View.GONE) {
			imageContainer.setVisibility(View.GONE);
		} else {
			// MainActivity is started explicitly with refresh_data so it knows whether its list
			// needs reloading, and then this activity finishes.
			Intent intent = new Intent(OrderDetailActivity.this,
					MainActivity.class);
			intent.putExtra("refresh_data",
					refreshData);
			startActivity(intent);
			finish();
		}

	}

	/**
	 * Callback function should be called on finishing an activity for result.
	 */
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Every child screen started here uses request code 1, and the result code is ignored.
		// Only the data extra "success" and the refresh_data flag count.
		if (data != null && requestCode == 1) {
			String result = data
					.getStringExtra("data");
			if (result != null && result.equals("success")) {
				// Sets the record list into its refreshing state instead of calling onDataRefresh,
				// which would first hide the content views.
				recordListView.setRefreshing(true);
			}
			refreshData = data.getBooleanExtra(
					"refresh_data",
					false);
		}
	}

	@Override
	public void onBackKeyDown() {
		goBack();
	}

	/**
	 * Handle click event in views
	 */
	@Override
	public void onClick(View v) {
		// Title-bar clicks reach this handler because initTitleBar sets this activity as the
		// listener on both title text views.
		switch (v.getId()) {
		case R.id.menubar_left_textview:
			goBack();
			break;
		case R.id.order_deal_button:
			handleDealButtonClick();
			break;
		case R.id.menubar_right_textview:
			StatisticsHelper.recordEvent(OrderDetailActivity.this,"order_contact_service");
			// Contact support opens only after a detail with support info exists; the statistics
			// event is recorded either way.
			if (orderDetail != null && orderDetail.getSupportInfo() != null) {
				Intent intent = new Intent(OrderDetailActivity.this,
						ContactSupportActivity.class);
				intent.putParcelableArrayListExtra(
						"data", orderDetail.getSupportInfo());
				intent.putExtra("apply_part",
						orderDetail.getApplySpareTip());
				intent.putExtra("order_id", orderDetail.getOid());
				startActivityForResult(intent, 1);
			}
			break;
		case R.id.order_detail_image_view:
		// Tapping either the image or its container hides the overlay that showImageDetail shows.
		case R.id.order_detail_image:
			imageContainer.setVisibility(View.GONE);
			break;
		default:
			break;
		}

	}

	/**
	 * Called when the activity is first created.
	 */
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setView(R.layout.activity_order_detail);
		// All extras default to false or null when missing, so a bare intent leaves orderId null
		// for the detail request.
		if (getIntent() != null) {
			orderId = getIntent().getStringExtra("order_id");
			refreshData = getIntent().getBooleanExtra(
					"refresh_data", false);
			alertContactDialog = getIntent().getBooleanExtra(
					"alert_contact_dialog", false);
			alertIntroduceDialog = getIntent().getBooleanExtra(
					"alert_introduce_dialog", false);
		}
		initTitleBar();
		initViews();
		onDataRefresh();
		// Runs last so it sees the alert_contact_dialog value just read from the intent.
		registerUpgradeListener();
	}

	@Override
	public void onDataRefresh() {
		mState = STATE_INIT;
		// Passing null hides the content and right title views whatever the visibility argument
		// is, until a detail is rendered.
		setDataView(null, View.INVISIBLE);
		if (NetworkUtils.isNetworkAvailable(true)) {
			requestOrderDetail();
		} else {
			// Without a network no request is made, and the content stays hidden behind the
			// no-network view.
			showNoNetView();
		}
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Unregisters only what registerUpgradeListener actually registered, matching its flag.
		if (upgradeRegistered) {
			UpgradeAgent.removeUpgradeListener(upgradeListener);
			unregisterReceiver(downloadFailReceiver);
		}
	}

	@Override
	protected void onNewIntent(Intent intent) {
		super.onNewIntent(intent);
		if (intent != null) {
			// A "success" data extra only refreshes the current order; otherwise a non-empty
			// order_id switches to that order and reloads, and an empty one keeps the current
			// order.
			if (intent.getStringExtra("data") != null
					&& intent.getStringExtra("data")
							.equals("success")) {
				recordListView.setRefreshing(true);
			} else {
				if (!TextUtils
						.isEmpty(intent
								.getStringExtra("order_id"))) {
					orderId = intent.getStringExtra("order_id");
					onDataRefresh();
				}
			}
			// Flags are overwritten on every new intent, so extras that are absent reset them to
			// false.
			refreshData = intent.getBooleanExtra(
					"refresh_data", false);
			alertContactDialog = intent.getBooleanExtra(
					"alert_contact_dialog", false);
			alertIntroduceDialog = intent.getBooleanExtra(
					"alert_introduce_dialog", false);
		}
	}

	/**
	 * Render order detail data to views
	 * 
	 * @param data
	 *            :OrderDetailBean, null hides the content views
	 * @param visibility
	 *            visibility of the content views
	 */
	public void setDataView(OrderDetailBean data, int visibility) {
		if (data == null) {
			getTitleBar().hideRightViews();
			bottomView.setVisibility(View.INVISIBLE);
			recordListView.setVisibility(View.INVISIBLE);
		} else {
			String orderStatus = data.getStatus();
			// The contact-service title text is shown only for guaranty "1" orders that are
			// neither finished ("600") nor aborted ("601"); every other case hides it.
			if ("1".equals(data.getGuaranty())) {
				if ("600".equals(orderStatus)) {
					getTitleBar().hideRightViews();
				} else if ("601".equals(orderStatus)) {
					getTitleBar().hideRightViews();
				} else {
					getTitleBar().getRightText().setVisibility(visibility);
				}
			} else {
				getTitleBar().hideRightViews();
			}
			// The bottom bar and the list follow the caller's visibility for a non-null detail.
			bottomView.setVisibility(visibility);
			recordListView.setVisibility(visibility);
		}
	}

	/**
	 * show message dialog for apply part finish
	 */
	protected void showConfirmGetPartDialog() {
		// The dialog is shown before its title, buttons and listeners are set; the confirm and
		// cancel listeners get the dialog so they can close it.
		MessageDialog messageDialog = new MessageDialog(this);
		messageDialog.show();
		messageDialog.setTitle(R.string.dialog_confirm_apply_finish);
		messageDialog.setConfirmText(R.string.button_confirm_text);
		messageDialog.setCancelText(R.string.button_cancel_text);
		messageDialog
				.setConfirmClickListener(new OrderDetailConfirmListener(this,messageDialog));
		messageDialog
				.setCancelClickListener(new DismissOrderDetailDialogListener(this,messageDialog));
	}

	/**
	 * show order detail image
	 * 
	 * @param url
	 */
	public void showImageDetail(String url) {
		// An empty or null url is ignored and the overlay stays hidden.
		if (!TextUtils.isEmpty(url)) {
			imageContainer.setVisibility(View.VISIBLE);
			ImageLoader imageLoader = ImageLoader.getInstance();
			imageLoader.load(url,detailImage);
		}
	}

	/**
	 * show remind contact dialog
	 */
	protected void showRemindContactDialog() {
		// Skipped while the activity is finishing, since showing a dialog on a finishing activity
		// can fail with a bad window token.
		if (!isFinishing()) {
			RemindDialog remindDialog = new RemindDialog(this);
			remindDialog.show();
			remindDialog.setImage(R.drawable.dialog_remind_contact_image);
			remindDialog.setTitle(R.string.dialog_remind);
			remindDialog.setConfirmTextRes(R.string.button_know_text);
			// With no loaded order, the dialog opens with only its image, title and button, and no
			// content text.
			if (orderDetail != null) {
				if ("1".equals(orderDetail.getGuaranty())) {
					String part = "";
					// The placement text is added only for orders with parts; otherwise an empty
					// string fills that slot in the template.
					if (orderDetail.getHasPart()) {
						part = getString(R.string.dialog_remind_placement_text);
					}
					// The guaranty template takes two arguments, the part text then the cname; the
					// other template below takes only the part text.
					remindDialog.setContent(String.format(
							getString(R.string.dialog_remind_contact_text),
							part, orderDetail.getCname()));
				} else {
					String part = "";
					if (orderDetail.getHasPart()) {
						part = getString(R.string.dialog_remind_placement_text);
					}
					remindDialog.setContent(String.format(
							getString(R.string.dialog_remind_contact_after_text),
							part));
				}
			}
			remindDialog
					.setConfirmClickListener(new DismissRemindDialogListener(this,remindDialog));
		}
	}

	/**
	 * show remind introduce dialog
	 */
	protected void showRemindIntroduceDialog() {
		// Uses the same finishing guard as the contact dialog.
		if (!isFinishing()) {
			RemindDialog remindDialog = new RemindDialog(this);
			remindDialog.show();
			remindDialog.setImage(R.drawable.dialog_remind_introduce_image);
			remindDialog.setTitle(R.string.dialog_remind);
			remindDialog.setConfirmTextRes(R.string.button_know_text);
			if (orderDetail != null) {
				// Guaranty "1" formats the cname into the introduce text; any other guaranty uses
				// a fixed string resource with no arguments.
				if ("1".equals(orderDetail.getGuaranty())) {
					remindDialog.setContent(String.format(
							getString(R.string.dialog_remind_introduce_text),
							orderDetail.getCname()));
				} else {
					remindDialog
							.setContentRes(R.string.dialog_remind_introduce_after_text);
				}
			}
			// The dismiss listener gets the dialog it must close.
			remindDialog
					.setConfirmClickListener(new DismissIntroduceDialogListener(this,remindDialog));
		}
	}

}
