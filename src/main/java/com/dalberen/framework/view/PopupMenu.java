/*
 * A popup window that is also the click listener for its menu items. It maps the clicked view's id
 * to a PopupMenuItemType, passes that to the registered listener if there is one, and then
 * dismisses itself.
 */
package com.dalberen.framework.view;

import android.view.View;
import android.widget.PopupWindow;

import com.dalberen.R;

public class PopupMenu extends PopupWindow implements View.OnClickListener {
	
	public interface OnItemClickListener {
		void onClick(PopupMenuItemType item);
	}
	
	private OnItemClickListener listener;

	public void setOnItemClickListener(OnItemClickListener listener) {
		this.listener = listener;
	}

	@Override
	public void onClick(View view) {
		// Stays null for a view id not in the switch, so the listener can receive null.
		PopupMenuItemType itemType = null;
		switch (view.getId()) {
		case R.id.popup_menu_abort_item:
			// 取消
			itemType = PopupMenuItemType.ABORT_ITEM;
			break;
		case R.id.popup_menu_apply_item:
			// 申请审核
			itemType = PopupMenuItemType.APPLY_ITEM;
			break;
		case R.id.popup_menu_change_item:
			// 换货
			itemType = PopupMenuItemType.CHANGE_ITEM;
			break;
		case R.id.popup_menu_time_item:
			// 预约订单
			itemType = PopupMenuItemType.TIME_ITEM;
			break;
		case R.id.popup_menu_feedback_item:
			// 反馈
			itemType = PopupMenuItemType.FEEDBACK_ITEM;
			break;
		case R.id.popup_menu_express_item:
			// 物流
			itemType = PopupMenuItemType.EXPRESS_ITEM;
			break;
		case R.id.popup_menu_money_item:
			// 报价
			itemType = PopupMenuItemType.MONEY_ITEM;
			break;
		}
		if(listener != null) {
			listener.onClick(itemType);
		}
		// Dismisses on every click, whether or not a listener is set or the id matched.
		dismiss();
	}
	
	
}
