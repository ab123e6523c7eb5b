/*
 * Shared screen shell: onCreate installs a layout holding a TitleBar, a content frame and four
 * state views (loading, no data, no network, load failed), and subclasses place their own layout
 * in the frame with setView. Each show method makes one state view visible and hides the other
 * three, while setAllViewGone hides all four; none of them touches the content frame. Every method
 * that uses these views needs onCreate to have run first, because the fields are only assigned
 * there. The back key is routed to onBackKeyDown, so subclasses change back behaviour in one
 * place.
 */
package com.dalberen;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;

import com.dalberen.framework.util.StatusBarTint;
import com.dalberen.framework.controller.UiController;
import com.dalberen.framework.view.LoadFailView;
import com.dalberen.framework.view.LoadingView;
import com.dalberen.framework.view.NoDataView;
import com.dalberen.framework.view.NoNetView;
import com.dalberen.framework.view.TitleBar;
import com.dalberen.framework.widget.MessageDialog;

public class BaseFragmentActivity extends BaseActivity implements UiController {

    /**
     * Load-state codes for mState, which starts at STATE_INIT.
     */
    protected final int STATE_INIT = 0;
    protected final int STATE_REFRESH = 1;
    protected final int STATE_LOAD_MORE = 2;
    public int mState = STATE_INIT;

    private LoadFailView loadFailView;
    private LoadingView loadingView;

    private NoDataView noDataView;
    private NoNetView noNetView;

    private FrameLayout contentView;

    private TitleBar titleBar;

    public TitleBar getTitleBar() {
        return titleBar;
    }

    /**
     * Reports loading only while the loading view is VISIBLE; GONE and INVISIBLE both read as not
     * loading.
     */
    public boolean isLoading() {
        return loadingView.getVisibility() == View.VISIBLE;
    }

    /**
     * Calls FragmentActivity's onBackPressed through super, so a subclass override of
     * onBackPressed is bypassed on this path; subclasses override this method instead.
     */
    protected void onBackKeyDown() {
        super.onBackPressed();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must come before setContentView, because Android rejects window features requested after
        // the content is set.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        // On KitKat and later the status bar is made translucent and tinted with the title bar
        // colour, so the two blend.
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.KITKAT) {
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            StatusBarTint tint = new StatusBarTint(this);
            tint.setTintVisible(true);
            tint.setTintResource(R.color.title_bar_background_color);
        }
        // The base layout must provide every id looked up below; the show methods dereference
        // these fields without null checks.
        setContentView(R.layout.activity_base);

        titleBar = (TitleBar) findViewById(R.id.title_bar);
        contentView = (FrameLayout) findViewById(R.id.content_view);

        noNetView = (NoNetView) findViewById(R.id.no_net_view);
        noDataView = (NoDataView) findViewById(R.id.no_data_view);
        loadFailView = (LoadFailView) findViewById(R.id.load_fail_view);
        loadingView = (LoadingView) findViewById(R.id.loading_view);

        // Hands this activity, as the UiController, to the no-data, no-net and load-fail views.
        noDataView.setDataRefreshInterface(this);
        noNetView.setDataRefreshInterface(this);
        loadFailView.setDataRefreshInterface(this);
    }

    /**
     * Empty by default; screens that offer a retry from the state views override it.
     */
    @Override
    public void onDataRefresh() {

    }

    /**
     * Returns false for every key, so no key event is reported as consumed here; only the back key
     * gets extra handling.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            onBackKeyDown();
        }
        return false;
    }

    public void setAllViewGone() {
        loadFailView.setVisibility(View.GONE);
        noNetView.setVisibility(View.GONE);
        noDataView.setVisibility(View.GONE);
        loadingView.setVisibility(View.GONE);
    }

    public void setNoDataViewTitle(int noData) {
        noDataView.setNotifyMsg(noData);
    }

    /**
     * Inflating without a parent means the root's layout_ attributes from the XML are not applied;
     * removeAllViews first makes a second call replace the earlier content instead of stacking on
     * top of it.
     */
    public void setView(int layoutRes) {
        View viewContent = ((LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE)).inflate(layoutRes, null);
        contentView.removeAllViews();
        contentView.addView(viewContent);
    }

    /**
     * Shows a MessageDialog whose confirm button only dismisses it and whose cancel button
     * dismisses it and finishes this activity.
     */
    protected void showDropMessageDialog() {
        MessageDialog dialog = new MessageDialog(this);
        dialog.show();
        dialog.setConfirmClickListener(new DialogDismissListener(this, dialog));
        dialog.setCancelClickListener(new DialogExitListener(this, dialog));
    }

    public void showLoadFailView() {
        loadFailView.setVisibility(View.VISIBLE);
        noNetView.setVisibility(View.GONE);
        noDataView.setVisibility(View.GONE);
        loadingView.setVisibility(View.GONE);
    }

    public void showLoadingView() {
        loadingView.setVisibility(View.VISIBLE);
        noNetView.setVisibility(View.GONE);
        noDataView.setVisibility(View.GONE);
        loadFailView.setVisibility(View.GONE);
    }

    public void showNoDataView(int noData) {
        // An empty string resource keeps whatever message the no-data view already had; the view
        // is shown either way.
        if (!TextUtils.isEmpty(getString(noData))) {
            setNoDataViewTitle(noData);
        }
        noDataView.setVisibility(View.VISIBLE);
        noNetView.setVisibility(View.GONE);
        loadFailView.setVisibility(View.GONE);
        loadingView.setVisibility(View.GONE);
    }

    public void showNoNetView() {
        noNetView.setVisibility(View.VISIBLE);
        noDataView.setVisibility(View.GONE);
        loadFailView.setVisibility(View.GONE);
        loadingView.setVisibility(View.GONE);
    }

}
