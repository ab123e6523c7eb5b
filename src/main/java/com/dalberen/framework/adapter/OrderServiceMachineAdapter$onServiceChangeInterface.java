package com.dalberen.framework.adapter;

import com.dalberen.framework.bean.OrderServiceTemplateBean;

/**
 * Delete passes the template; modify passes its position as well.
 */
public interface OrderServiceMachineAdapter$onServiceChangeInterface {

	public void onDelete(OrderServiceTemplateBean bean);
	public void onModify(int position, OrderServiceTemplateBean bean);
}
