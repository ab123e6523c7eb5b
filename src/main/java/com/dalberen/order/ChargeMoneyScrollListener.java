package com.dalberen.order;

import android.view.View;
import android.widget.AbsListView;

/**
 * Drops input focus when the user starts dragging the list.
 */
class ChargeMoneyScrollListener implements AbsListView.OnScrollListener {
    final ChargeMoneyActivity activity;

    ChargeMoneyScrollListener(ChargeMoneyActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {
        // Clearing focus when a touch scroll starts takes the cursor out of whichever field holds
        // it.
        if (SCROLL_STATE_TOUCH_SCROLL == scrollState) {
            View focusView = this.activity.getCurrentFocus();
            if (focusView != null) {
                focusView.clearFocus();
            }
        }
    }

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
    }
}
