/*
 * Toggles the default card when a CardAdapter row is tapped. It reads the row holder from the view
 * tag and the position from the check box tag.
 */
package com.dalberen.framework.adapter;

import android.view.View;

import com.dalberen.framework.bean.CardBean;

class CardSelectClickListener implements View.OnClickListener {

	final CardAdapter adapter;
	
	CardSelectClickListener(CardAdapter adapter) {
		this.adapter = adapter;
	}

	@Override
	public void onClick(View v) {
		CardViewHolder holder = (CardViewHolder) v.getTag();
		if (null == holder)
			return;
		// pos stays -1 if the tag is missing or not an Integer. The check below then drops the
		// click, as it does for any out-of-range position.
		int pos = -1;
		try {
			pos = (Integer) holder.defaultCheckBox.getTag();
		} catch (Exception e) {
			e.printStackTrace();
		}
		if (pos < 0 || pos >= adapter.cardList.size())
			return;
		CardBean bean = adapter.cardList.get(pos);
		// Tapping a checked row clears the selection. Tapping an unchecked row moves the selection
		// there, resetting the old card to "0", so clicks leave at most one card at "1".
		if (holder.defaultCheckBox.isChecked()) {
			if (null != adapter.selectedCard) {
			    adapter.selectedCard.setIs_default("0");
			}
			adapter.selectedCard = null;
		}else {
			if (null != adapter.selectedCard) {
				adapter.selectedCard.setIs_default("0");
			}
			adapter.selectedCard = bean;
			adapter.selectedCard.setIs_default("1");
		}
		holder.defaultCheckBox.setChecked(!holder.defaultCheckBox.isChecked());
		adapter.notifyDataSetChanged();
	}

}
