/*
 * Screen for changing the per-item counts of one service before handing it back to the caller. The
 * service comes in as the "data" extra, its details are copied into detailList, and each item's
 * current count is saved as its origin. The adapter's add and sub callbacks keep every count
 * between 0 and the item's max. isEdit compares counts with origins to decide whether leaving
 * needs a discard prompt and whether submit returns the edited service with result code 1.
 */
package com.dalberen.order;

import android.content.Intent;
import android.os.Bundle;
import android.text.Html;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ListView;
import android.widget.TextView;

import com.dalberen.BaseFragmentActivity;
import com.dalberen.R;
import com.dalberen.framework.adapter.SelectServiceAdapter;
import com.dalberen.framework.adapter.SelectServiceAdapter.onServiceSelectInterface;
import com.dalberen.framework.bean.DetailBean;
import com.dalberen.framework.bean.UploadServiceBean;
import com.dalberen.framework.widget.MessageDialog;

import java.util.ArrayList;

public class SelectServiceActivity extends BaseFragmentActivity implements
        View.OnClickListener, onServiceSelectInterface {

    /**
     * Backing list given to the adapter; it stays empty when the service has no details.
     */
    ArrayList<DetailBean> detailList = new ArrayList<DetailBean>();

    private String serviceName;

    private ListView serviceListView;

    private TextView reminderTitle;

    private TextView submitReminder;

    private Button submitButton;

    private SelectServiceAdapter adapter;

    /**
     * Service received from the caller; its detail is replaced by detailList and it is returned
     * only when the counts changed.
     */
    UploadServiceBean serviceBean;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setView(R.layout.activity_select_service);
        if (getIntent() != null) {
            serviceBean = (UploadServiceBean) getIntent().getSerializableExtra("data");
            if (serviceBean != null) {
                if (serviceBean.getDetail() != null && serviceBean.getDetail().size() > 0) {
                    detailList.clear();
                    detailList.addAll(serviceBean.getDetail());
                    // Each current count is stored as the origin that isEdit compares against;
                    // e.g. a count of 2 becomes origin 2, and nothing counts as edited until it
                    // moves.
                    for (DetailBean bean : detailList) {
                        bean.setOrigin(bean.getCount());
                    }
                }
                serviceName = serviceBean.getName();
            }
        }
        initTitleBar();
        initViews();
    }

    private void initViews() {
        // first is the list view with its header and footer
        serviceListView = (ListView) findViewById(R.id.service_listview);
        // Header and footer are added before setAdapter so that the list wraps the adapter with
        // them.
        View serviceListviewHeader = LayoutInflater.from(this).inflate(R.layout.activity_select_service_header, null);
        View defaultFooter = LayoutInflater.from(this).inflate(R.layout.listview_default_footer, null);
        serviceListView.addHeaderView(serviceListviewHeader);
        serviceListView.addFooterView(defaultFooter);
        // second is a reminder title
        reminderTitle = (TextView) findViewById(R.id.select_service_reminder_title);
        // The format string takes the service name and may hold HTML markup, hence Html.fromHtml;
        // a null name is formatted as the text "null".
        String reminderString = String.format(
                getString(R.string.order_select_service_reminder_title), serviceName);
        reminderTitle.setText(Html.fromHtml(reminderString));
        // third is a submit reminder
        submitReminder = (TextView) findViewById(R.id.submit_reminder);
        String submitReminderString = String.format(getResources().getString(
                R.string.order_select_service_submit_reminder), serviceName);
        submitReminder.setText(submitReminderString);
        // fourth is a submit button
        submitButton = (Button) findViewById(R.id.submit_button);
        submitButton.setOnClickListener(this);
        adapter = new SelectServiceAdapter(this, detailList);
        adapter.setServiceSelectListener(this);
        serviceListView.setAdapter(adapter);
    }

    private void initTitleBar() {
        getTitleBar().setLeftText(R.string.go_back_title);
        // initTitleBar runs after onCreate has read serviceName, so the name is known here;
        // without one the generic title is used.
        if (TextUtils.isEmpty(serviceName)) {
            getTitleBar().setTitleText(R.string.select_service_title);
        } else {
            getTitleBar().setTitleText(serviceName);
        }
        getTitleBar().getLeftText().setOnClickListener(this);
    }

    /**
     * Returns true at the first non-null item whose count differs from its origin and skips null
     * items; an empty list gives false. E.g. origins 1,0 with counts 1,2 give true at the second
     * item.
     */
    public boolean isEdit() {
        boolean isEdit = false;
        if (detailList != null && detailList.size() > 0) {
            for (int i = 0; i < detailList.size(); i++) {
                if (detailList.get(i) == null) {
                    continue;
                }
                if (detailList.get(i).getCount() != detailList.get(i).getOrigin()) {
                    isEdit = true;
                    break;
                }
            }
        }
        return isEdit;
    }

    @Override
    public void onAdd(int position) {
        // Adds one only for a valid index and only while the count is below max; e.g. with max 3 a
        // tap at count 3 does nothing. The adapter redraws after a change.
        if (detailList != null && position < detailList.size()
                && detailList.get(position) != null
                && detailList.get(position).getCount() < detailList.get(position).getMax()) {
            detailList.get(position).add();
            adapter.notifyDataSetChanged();
        }

    }

    @Override
    protected void onBackKeyDown() {
        // Unsaved count changes bring up the discard prompt; otherwise the screen closes without
        // setting a result.
        if (isEdit()) {
            showDropMessageDialog();
        } else {
            finish();
        }
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.menubar_left_textview:
                onBackKeyDown();
                break;
            case R.id.submit_button:
                // Submitting with every count at zero opens a confirmation dialog instead of
                // closing; an empty list skips this check.
                boolean isAllZero = true;
                if (detailList != null && detailList.size() > 0) {
                    for (DetailBean bean : detailList) {
                        if (bean.getCount() != 0) {
                            isAllZero = false;
                        }
                    }
                    if (isAllZero) {
                        showReminderMessageDialog();
                        return;
                    }
                }
                // The updated service is set as the result, with code 1, only when some count
                // changed; otherwise the screen finishes without a result and the caller keeps its
                // own copy.
                if (isEdit()) {
                    Intent data = new Intent();
                    serviceBean.setDetail(detailList);
                    data.putExtra("data", serviceBean);
                    setResult(1, data);
                }
                finish();
                break;
            default:
                break;
        }
    }

    @Override
    public void onSub(int position) {
        // Subtracts one only while the count is above zero, so counts never go negative.
        if (detailList != null && position < detailList.size()
                && detailList.get(position) != null
                && detailList.get(position).getCount() > 0) {
            detailList.get(position).sub();
            adapter.notifyDataSetChanged();
        }
    }

    /**
     * The dialog is configured after show(); confirm and cancel handling lives in two listener
     * classes that receive both this activity and the dialog.
     */
    protected void showReminderMessageDialog() {
        final MessageDialog dialog = new MessageDialog(this);
        dialog.show();
        dialog.setTitle(R.string.select_service_confirm_title);
        dialog.setConfirmText(R.string.button_confirm_text);
        dialog.setCancelText(R.string.button_cancel_text);
        dialog.setConfirmClickListener(new SelectServiceConfirmListener(this, dialog));
        dialog.setCancelClickListener(new SelectServiceDismissListener(this, dialog));
    }

}
