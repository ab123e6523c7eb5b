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
    public void onUpdate(boolean update, JSONObject json, String version) {
        // Only an offered update opens a dialog; no update is ignored. A failure while showing it
        // is printed and goes no further.
        if (update) {
            try {
                UpgradeAgent.showUpdateDialog(json);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }
}
