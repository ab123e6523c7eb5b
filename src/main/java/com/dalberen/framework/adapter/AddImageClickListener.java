/*
 * Handles taps on the add-image cell of the repair image grid by asking the adapter's activity to
 * show its camera dialog.
 */
package com.dalberen.framework.adapter;

import android.view.View;

/**
 * 添加图片
 * 
 */
class AddImageClickListener implements View.OnClickListener {

    final ApplyImageAdapter adapter;

    AddImageClickListener(ApplyImageAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public void onClick(View v) {
        adapter.activity.showCameraOrderDialog();

    }

}
