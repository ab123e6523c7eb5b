/*
 * Fills OrderMoneyActivity's fee breakdown from a money-detail response. mState 0 uses the loading
 * and failure views. mState 1, set by pull refresh, keeps the page, reports failure by toast and
 * confirms a successful refresh with a toast. On success the fee items replace moneyItems. A
 * non-empty list fills the count line, the total, the optional money tip and the HTML remark. An
 * empty list hides the list and shows the no-data view.
 */
package com.dalberen.order;

import android.text.Html;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.View;

import com.dalberen.R;
import com.dalberen.framework.bean.OrderMoneyBean;
import com.dalberen.framework.bean.OrderMoneyItemBean;
import com.dalberen.framework.bean.response.ResponseOrderMoneyBean;
import com.dalberen.framework.request.ApiCallback;
import com.dalberen.framework.util.ToastUtils;

// 详情页的回调
class OrderMoneyCallback extends ApiCallback {

	final OrderMoneyActivity activity;

	OrderMoneyCallback(OrderMoneyActivity activity, Class<?> cls) {
		super(cls);
		this.activity = activity;
	}

	@Override
	public void onStart() {
		if (activity.mState == 0) {
			activity.showLoadingView();
		}
	}

	@Override
	public void onData(Object data) {
		// Hides the loading view before any branch, so each outcome starts from a clear state.
		activity.setAllViewGone();
		ResponseOrderMoneyBean bean = (ResponseOrderMoneyBean) data;
		if (bean == null) {
			if (activity.mState == 0) {
				activity.showLoadFailView();
			} else {
				ToastUtils.showToast(R.string.data_refresh_fail);
			}
		} else if (bean.getStatus() != 200 || bean.getData() == null) {
			if (activity.mState == 0) {
				activity.showLoadFailView();
			} else {
				if (TextUtils.isEmpty(bean.getTips())) {
					ToastUtils.showToast(R.string.data_refresh_fail);
				} else {
					ToastUtils.showToastMessage(bean.getTips());
				}
			}
		} else {
			OrderMoneyBean moneyBean = bean.getData();
			activity.moneyItems.clear();
			if (moneyBean.getFee() != null) {
				for (OrderMoneyItemBean item : moneyBean.getFee()) {
					activity.moneyItems.add(item);
				}
			}
			if (activity.moneyItems != null && activity.moneyItems.size() > 0) {
				activity.moneyAdapter.notifyDataSetChanged();
				String totalCountStatement;
				// Order status 600 picks the closed-order wording for the count line; any other
				// status uses the normal wording.
				if ("600".equals(activity.orderStatus)) {
					totalCountStatement = String.format(
							activity.getString(R.string.order_total_closed_count_title),
							activity.moneyItems.size());
				} else { 
					totalCountStatement = String.format(
							activity.getString(R.string.order_total_count_title),
							activity.moneyItems.size());
				}
				SpannableString totalCountSpannable = new SpannableString(totalCountStatement);
				// Colours characters from index 1 up to 1 plus the number of digits in the count,
				// so 12 items colours indices 1 and 2. This lines up with the number only when
				// both format strings place it right after one leading character.
				totalCountSpannable.setSpan(
						new ForegroundColorSpan(activity.getResources().getColor(
								R.color.theme_color)), 1,
						String.valueOf(activity.moneyItems.size()).length() + 1,
						Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
				activity.totalCountText.setText(totalCountSpannable);
				// The total is the server's money string with the unit appended, with no number
				// formatting applied.
				activity.totalMoneyText.setText(moneyBean.getMoney()
						+ activity.getString(R.string.order_money_unit));
				if (!TextUtils.isEmpty(moneyBean.getMoneyTip())) {
					activity.totalMoneyRemindText.setText(moneyBean.getMoneyTip());
					activity.totalMoneyRemindText.setVisibility(View.VISIBLE);
				} else {
					activity.totalMoneyRemindText.setVisibility(View.GONE);
				}
				if (!TextUtils.isEmpty(moneyBean.getRemark())) {
					activity.activityText.setVisibility(View.VISIBLE);
					// The remark is parsed as HTML, so its markup is shown as styled text rather
					// than as raw tags.
					Spanned spanned = Html.fromHtml(moneyBean.getRemark());
					activity.activityText.setText(spanned);
				} else {
					activity.activityText.setVisibility(View.GONE);
				}
				if (activity.listView != null) {
					activity.listView.setVisibility(View.VISIBLE);
				}
			} else {
				if (activity.listView != null) {
					activity.listView.setVisibility(View.INVISIBLE);
				}
				activity.showNoDataView(R.string.order_money_empty);
			}
			if (activity.mState == 1) {
				ToastUtils.showToast(R.string.ss_pattern_update);
			}
		}
	}

	@Override
	public void onError(Throwable error) {
		if (activity.mState == 0) {
			activity.showLoadFailView();
		} else {
			activity.setAllViewGone();
			ToastUtils.showToastMessage(activity.getString(R.string.data_loading_fail));
		}
	}

	@Override
	public void onFinish() {
		// The pull indicator is closed whatever the outcome, so a failed refresh does not leave it
		// spinning.
		super.onFinish();
		if (activity.listView != null && activity.listView.isRefreshing()) {
			activity.listView.onRefreshComplete();
		}
	}
}
