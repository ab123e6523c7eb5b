/*
 * Listener for OrderDetailActivity whose callback a switches on a type code. Type 0 passes the
 * response to UmengUpdateAgent.a, type 2 shows the update failure toast and type 3 shows the
 * timeout toast. Any other type does nothing.
 */
package com.dalberen.order;

import com.dalberen.MainApplication;
import com.dalberen.R;
import com.dalberen.framework.util.ToastUtils;
import com.umeng.update.UmengUpdateAgent;

// umeng update listener
class UmengUpdateListener implements com.umeng.update.l {

	final OrderDetailActivity activity;

	UmengUpdateListener(OrderDetailActivity activity) {
		this.activity = activity;
	}

	@Override
	public void a(int type, com.umeng.update.p response) {
		switch (type) {
        case 0:
        	UmengUpdateAgent.a(MainApplication.appContext, response);
            break;
        case 2:
	        ToastUtils.showToast(R.string.data_umeng_update_fail);
        	break;
        case 3:
	        ToastUtils.showToast(R.string.data_time_out);
        	break;
		}
	}
}
