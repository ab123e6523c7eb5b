package com.dalberen.home;

import com.ralterix.common.UpgradeListener;
import com.ralterix.module.UpgradeAgent;

import org.json.JSONObject;

/**
 * 打开升级对话框
 */
class UpgradeDialogListener implements UpgradeListener {
    
    final MainActivity activity;
    
    UpgradeDialogListener(MainActivity activity){
        this.activity = activity;
    }
    
    @Override
    public void onUpdate(boolean isForce, JSONObject upJson, String name) {
        // Only forced upgrades open a dialog; others are ignored. A failure while showing it is
        // printed and goes no further.
        if (isForce) {
            try {
                UpgradeAgent.showUpdateDialog(upJson);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }
}
