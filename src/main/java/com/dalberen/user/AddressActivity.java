/*
 * Edits the user's address: the region comes from an AddressPicker seeded with four AddressItem
 * levels, the detail line comes from a text field, and submit sends ids, names and detail through
 * TechnicianRequest.updateAddress. The address loads once in onCreate and again through
 * onDataRefresh, with responses handled by AddressResponseCallback. The picker listener, text
 * watcher, refresh listener and callbacks are separate classes that each receive this activity.
 * This class only reads the id and name fields, never assigns them.
 */
package com.dalberen.user;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.dalberen.BaseFragmentActivity;
import com.dalberen.R;
import com.dalberen.framework.bean.UserBean;
import com.dalberen.framework.bean.response.ResponseObjectBean;
import com.dalberen.framework.bean.response.ResponseUserBean;
import com.dalberen.framework.request.TechnicianRequest;
import com.dalberen.framework.util.NetworkUtils;
import com.dalberen.framework.widget.picker.model.AddressItem;
import com.dalberen.framework.widget.picker.picker.AddressPicker;

import pulltorefresh.library.PullToRefreshScrollView;

public class AddressActivity extends BaseFragmentActivity implements View.OnClickListener {

    EditText detailEdit;
    TextView regionText;
    Button submitButton;
    PullToRefreshScrollView refreshScrollView;

    // 地址数据
    AddressItem provinceData = new AddressItem();
    /**
     * These start as empty items and are passed to the picker as the current selection on every
     * region tap.
     */
    AddressItem cityData = new AddressItem();
    AddressItem districtData = new AddressItem();
    AddressItem streetData = new AddressItem();

    String detailAddress = "";
    /**
     * Fields default to null and are read only by submitAddress.
     */
    String provinceId, cityId, districtId, streetId, provinceName, cityName, districtName, streetName;

    UserBean userBean;

    private void initViews() {
        regionText = (TextView) findViewById(R.id.address_region_textview);
        detailEdit = (EditText) findViewById(R.id.address_detail_textview);
        submitButton = (Button) findViewById(R.id.submit_button);

        View regionIcon = findViewById(R.id.address_region_icon);
        regionIcon.setOnClickListener(this);
        regionText.setOnClickListener(this);
        detailEdit.setOnClickListener(this);
        submitButton.setOnClickListener(this);
        findViewById(R.id.rl_address_region).setOnClickListener(this);

        // The views were only just looked up, so this sets the starting enabled state; later edits
        // to the detail text go to AddressTextWatcher instead.
        if (!TextUtils.isEmpty(regionText.getText().toString()) && !TextUtils.isEmpty(detailEdit.getText().toString())) {
            submitButton.setEnabled(true);
        } else {
            submitButton.setEnabled(false);
        }
        detailEdit.addTextChangedListener(new AddressTextWatcher(this));

        refreshScrollView = (PullToRefreshScrollView) findViewById(R.id.refresh_scrollview);
        refreshScrollView.setOnRefreshListener(new AddressRefreshListener(this));
        // Starts invisible; the first load is requested right after initViews in onCreate.
        refreshScrollView.setVisibility(View.INVISIBLE);
    }

    /**
     * 设置标题栏
     */
    private void initTitleBar() {
        getTitleBar().setLeftText(R.string.go_back_title);
        getTitleBar().setTitleText(R.string.user_address_title);
        getTitleBar().getLeftText().setOnClickListener(this);
    }

    /**
     * 获取用户地址信息
     */
    final void loadUserAddress() {
        // Package-visible, so helper classes in this package can trigger a reload; a new request
        // object is built on each call.
        new TechnicianRequest().loadAddress(new AddressResponseCallback(this, ResponseUserBean.class));
    }

    /**
     * 提交用户地址信息
     */
    private void submitAddress() {
        String detail = detailEdit.getText().toString();
        // The arguments go in this order: the province, city and district ids, then their names,
        // then the detail, then the street name before the street id. Note that the street pair is
        // in the reverse order of the others.
        new TechnicianRequest().updateAddress(provinceId, cityId, districtId, provinceName, cityName, districtName, detail, streetName, streetId, new AddressSubmitCallback(this, ResponseObjectBean.class));
    }

    /**
     * 启动地址选择器
     */
    public void onAddressPicker(AddressItem province, AddressItem city, AddressItem county, AddressItem street) {
        AddressPicker picker = new AddressPicker(this);
        picker.setSelectedAddress(province, city, county, street);
        picker.setOnAddressPickListener(new AddressPickListener(this));
        picker.show();
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.rl_address_region:
            case R.id.address_region_icon:
            case R.id.address_region_textview:
                // All three region views open the picker with the same current items.
                onAddressPicker(provinceData, cityData, districtData, streetData);
                break;

            case R.id.menubar_left_textview:
                finish();
                break;

            case R.id.submit_button:
                // When isNetworkAvailable(true) returns false, nothing is submitted.
                if (NetworkUtils.isNetworkAvailable(true)) {
                    submitAddress();
                }
                break;
        }

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setView(R.layout.activity_user_address);
        initTitleBar();
        initViews();
        loadUserAddress();
    }

    @Override
    public void onDataRefresh() {
        // mState comes from the base activity and is reset to STATE_INIT before either the reload
        // or the no-network view.
        mState = STATE_INIT;

        if (NetworkUtils.isNetworkAvailable(true)) {
            loadUserAddress();
        } else {
            showNoNetView();
        }
    }

}
