/*
 * Binds CashRecordBean entries to rows that show time, money, account and a colored status text.
 * Each row's views are looked up once and kept in a CashRecordViewHolder on the row tag, so
 * recycled rows skip the lookups. Empty fields are set to empty text so a recycled row does not
 * keep the previous record's values.
 */
package com.dalberen.framework.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.dalberen.R;
import com.dalberen.framework.bean.CashRecordBean;

import java.util.List;

public class CashRecordAdapter extends BaseAdapter {

	private Context context;
	private List<CashRecordBean> recordList;

	public CashRecordAdapter(Context context, List<CashRecordBean> recordList) {
		this.context = context;
		this.recordList = recordList;
	}

	@Override
	public int getCount() {
		return null == recordList ? 0 : recordList.size();
	}

	@Override
	public Object getItem(int position) {
		return null == recordList || recordList.size() == 0 ? null : recordList.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		CashRecordViewHolder holder = null;
		if (convertView == null) {
			holder = new CashRecordViewHolder(this);
			convertView = View.inflate(context, R.layout.cash_record_item, null);
			holder.timeView = (TextView) convertView.findViewById(R.id.tv_cash_record_time);
			holder.moneyView = (TextView) convertView.findViewById(R.id.tv_cash_record_money);
			holder.accountView = (TextView) convertView.findViewById(R.id.tv_cash_record_account);
			holder.statusView = (TextView) convertView.findViewById(R.id.tv_cash_record_status);
			convertView.setTag(holder);
		} else
			holder = (CashRecordViewHolder) convertView.getTag();

		CashRecordBean bean = recordList.get(position);
		// Starts from the default color on every bind, so a recycled row loses the theme color
		// unless this record's status is "1".
		int statusColor = context.getResources().getColor(R.color.cash_record_color);
		if (null != bean) {
			// An empty status shows no status text.
			if (!TextUtils.isEmpty(bean.getStatus())) {
				String status = "";
				// Status "1" maps to the waiting text in the theme color and "2" to the
				// transferred text. Any other non-empty value, such as "3", maps to the cancel
				// text.
				if ("1".equals(bean.getStatus())) {
					statusColor = context.getResources().getColor(R.color.theme_color);
					status = context.getString(R.string.cash_record_wait_transfer);
				} else if ("2".equals(bean.getStatus()))
					status = context.getString(R.string.cash_record_has_transfer);
				else
					status = context.getString(R.string.cash_record_cancel);
				holder.statusView.setTextColor(statusColor);
				holder.statusView.setText(status);
			} else
				holder.statusView.setText("");
			if (!TextUtils.isEmpty(bean.getCdate())) {
				holder.timeView.setText(bean.getCdate());
			} else
				holder.timeView.setText("");
			// A non-empty update_date overwrites cdate in the same view, so a record that has both
			// shows only the update date.
			if (!TextUtils.isEmpty(bean.getUpdate_date())) {
				holder.timeView.setText(bean.getUpdate_date());
			}
			if (!TextUtils.isEmpty(bean.getMoney())) {
				// Money is shown after the money_logo string. For example, "50" appears as that
				// prefix followed by 50.
				holder.moneyView.setText(context.getString(R.string.money_logo) + bean.getMoney());
			} else
				holder.moneyView.setText("");
			if (!TextUtils.isEmpty(bean.getAccount())) {
				// The account likewise appears after the cash_account string, or as empty text
				// when it is missing.
				holder.accountView.setText(context.getString(R.string.cash_account) + bean.getAccount());
			} else
				holder.accountView.setText("");
		}
		return convertView;
	}

}
