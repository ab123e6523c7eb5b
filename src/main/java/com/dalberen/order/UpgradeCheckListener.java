/*
 * Upgrade listener for OrderDetailActivity: when hasUpgrade is true it passes the JSON object to
 * UpgradeAgent.showUpdateDialog, and any exception from that call is printed rather than
 * propagated.
 */
package com.dalberen.order;

import com.ralterix.common.UpgradeListener;
import com.ralterix.module.UpgradeAgent;

import org.json.JSONObject;

// upgrade
class UpgradeCheckListener implements UpgradeListener {

	final OrderDetailActivity activity;

	UpgradeCheckListener(OrderDetailActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onUpdate(boolean hasUpgrade, JSONObject object, String content) {
		if (hasUpgrade) {
			try {
				UpgradeAgent.showUpdateDialog(object);
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
	}
}
