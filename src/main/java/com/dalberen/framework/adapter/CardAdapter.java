/*
 * Shows CardBean entries as rows with type, address, account, logo and a default check box, and
 * tracks the selected card. getView fills each row and makes any card whose is_default is "1" the
 * selectedCard. CardSelectClickListener reads the row holder from the row tag, changes the
 * is_default flags and selectedCard, then calls notifyDataSetChanged so the rows redraw from those
 * flags. The adapter, the listener and the holder share the package-private cardList and
 * selectedCard fields.
 */
package com.dalberen.framework.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import com.dalberen.R;
import com.dalberen.framework.bean.CardBean;
import com.dalberen.framework.util.ImageLoader;

import java.util.List;

public class CardAdapter extends BaseAdapter{

	private Context context;

	List<CardBean> cardList;
	/**
	 * Set to the last card drawn or clicked with is_default "1". It is null before any such card
	 * and after the selected card is clicked off.
	 */
	CardBean selectedCard;

	public CardAdapter(Context context, List<CardBean> cardList) {
		this.context = context;
		this.cardList = cardList;
	}

	/**
	 * Returns an empty string rather than null when no card is selected.
	 */
	public String getSelectedCardId() {
		return null == selectedCard ? "" : selectedCard.getId();
	}

	public CardBean getSelectedCard() {
		return selectedCard;
	}

	@Override
	public int getCount() {
		return null == cardList ? 0 : cardList.size();
	}

	@Override
	public Object getItem(int position) {
		// On an empty list this returns null instead of throwing. A position past the end of a
		// non-empty list still throws.
		return null == cardList || cardList.size() == 0 ? null : cardList.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		CardViewHolder holder = null;
		if (convertView == null) {
			holder = new CardViewHolder(this);
			convertView = View.inflate(context, R.layout.card_item, null);
			holder.typeView = (TextView) convertView.findViewById(R.id.tv_cash_card_type);
			holder.addressView = (TextView) convertView.findViewById(R.id.tv_cash_address);
			holder.accountView = (TextView) convertView.findViewById(R.id.tv_cash_account);
			holder.logoView = (ImageView) convertView.findViewById(R.id.iv_cash_card_logo);
			holder.defaultCheckBox = (CheckBox) convertView.findViewById(R.id.cb_cash_default);
			convertView.setTag(holder);
		} else
			holder = (CardViewHolder) convertView.getTag();
		
		// cardList is read with no null check. getCount reports zero for a null list, so no row
		// should be requested then.
		CardBean bean = cardList.get(position);
		if (null != bean) {
			if (!TextUtils.isEmpty(bean.getType())) {
				holder.typeView.setText(bean.getType());
			} else
				holder.typeView.setText("");
			// The address shows only when both parts are non-empty, joined by one space. For
			// example, province "A" and city "B" give "A B".
			if (!TextUtils.isEmpty(bean.getProvince()) && !TextUtils.isEmpty(bean.getCity())) {
				holder.addressView.setText(bean.getProvince() + " " + bean.getCity());
			} else
				holder.addressView.setText("");
			if (!TextUtils.isEmpty(bean.getAccount())) {
				holder.accountView.setText(bean.getAccount());
			} else
				holder.accountView.setText("");
			// The selection follows whichever rows have been drawn. If two cards are flagged "1",
			// the one drawn last becomes selectedCard.
			if ("1".equals(bean.getIs_default())) {
				holder.defaultCheckBox.setChecked(true);
				selectedCard = bean;
			}else {
				holder.defaultCheckBox.setChecked(false);
			}

			if (!TextUtils.isEmpty(bean.getLogo())) {
				ImageLoader.getInstance().load(bean.getLogo(), holder.logoView);
			} else
				holder.logoView.setImageDrawable(null);
			
			// The position goes on the check box tag so the click listener can find the bean. The
			// box is made unclickable so taps are handled by the row's own listener.
			holder.defaultCheckBox.setTag(position);
			holder.defaultCheckBox.setClickable(false);
			// A fresh listener is attached on every bind. It finds this row's holder through the
			// row's tag.
			convertView.setOnClickListener(new CardSelectClickListener(this));
		}
		return convertView;
	}

}
