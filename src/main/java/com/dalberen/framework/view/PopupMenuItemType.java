package com.dalberen.framework.view;

/**
 * Values passed to PopupMenu.OnItemClickListener, one per menu item id.
 */
public enum PopupMenuItemType {
	// 换货
	CHANGE_ITEM,
	// 预约
	TIME_ITEM,
	// 申请审核
	APPLY_ITEM,
	// 取消
	ABORT_ITEM,
	// 物流
	EXPRESS_ITEM,
	// 报价
	MONEY_ITEM,
	// 反馈
	FEEDBACK_ITEM,
};
