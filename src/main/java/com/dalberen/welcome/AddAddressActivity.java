/*
 * Collects a service address as the second registration step and submits it. Tapping the region
 * row, its text or its icon opens an AddressPicker. The picker is preloaded with the four
 * AddressItem fields, and an AddressPickListener bound to this activity receives the pick. The
 * detail field gets an AddAddressWatcher. Once a network check passes, the submit button sends the
 * eight region strings plus the detail text through MerchantRegister, and an AddAddressCallback
 * receives a ResponseStatusBean. What back does depends on which activities are still on the
 * ActivityStack.
 */
package com.dalberen.welcome;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.dalberen.BaseFragmentActivity;
import com.dalberen.R;
import com.dalberen.account.LoginActivity;
import com.dalberen.framework.bean.response.ResponseStatusBean;
import com.dalberen.framework.request.MerchantRegister;
import com.dalberen.framework.util.ActivityStack;
import com.dalberen.framework.util.AppUtils;
import com.dalberen.framework.util.NetworkUtils;
import com.dalberen.framework.widget.picker.model.AddressItem;
import com.dalberen.framework.widget.picker.picker.AddressPicker;
import com.dalberen.framework.widget.stepview.StepView;

/**
 * 填写地址界面
 */
public class AddAddressActivity extends BaseFragmentActivity implements View.OnClickListener {

    // 用于步骤条的显示
    private final String[] stepTitles = new String[]{"添加技能", "填写地址"};
    private StepView stepView;
    TextView regionView;
    EditText detailEdit;
    Button submitButton;

    /**
     * Created empty up front so the picker is always handed non-null items, even before anything
     * has been picked.
     */
    AddressItem provinceItem = new AddressItem();
    AddressItem cityItem = new AddressItem();
    AddressItem areaItem = new AddressItem();
    AddressItem streetItem = new AddressItem();

    /**
     * Passed to setAddressInfo as they stand. None of this class's methods assign them, so each is
     * null unless set from outside.
     */
    String province;
    String city;
    String area;
    String street;
    String provinceId;
    String cityId;
    String areaId;
    String streetId;


    private void setupTitleBar() {
        getTitleBar().setTitleText(R.string.add_address_title);
        getTitleBar().setLeftText(R.string.go_back_title);
        getTitleBar().getLeftText().setOnClickListener(this);
    }

    private void initViews() {
        stepView = (StepView) findViewById(R.id.step_view);
        // Position 1 is the index of the second label, "填写地址", which is this screen.
        stepView.setLabels(stepTitles).setCompletedPosition(1).verifyState();
        regionView = (TextView) findViewById(R.id.address_region_textview);
        regionView.setOnClickListener(this);

        detailEdit = (EditText) findViewById(R.id.address_detail_textview);
        detailEdit.addTextChangedListener(new AddAddressWatcher(this));

        submitButton = (Button) findViewById(R.id.submit_button);
        submitButton.setOnClickListener(this);

        findViewById(R.id.rl_address_region).setOnClickListener(this);
        findViewById(R.id.address_region_icon).setOnClickListener(this);
    }

    /**
     * 提交地址信息.
     */
    private void submitAddress() {
        MerchantRegister request = new MerchantRegister();
        // The detail text is read at submit time, not cached, so the request carries whatever the
        // field holds at that moment.
        request.setAddressInfo(provinceId, cityId, areaId, streetId, province, city, area, street,
                detailEdit.getText().toString());
        request.submitAddress(new AddAddressCallback(this, ResponseStatusBean.class));
    }

    public void onAddressPicker(AddressItem provinceItem, AddressItem cityItem,
                                AddressItem areaItem, AddressItem streetItem) {
        AddressPicker picker = new AddressPicker(this);
        picker.setSelectedAddress(provinceItem, cityItem, areaItem, streetItem);
        picker.setOnAddressPickListener(new AddressPickListener(this));
        picker.show();
    }

    @Override
    protected void onBackKeyDown() {
        // If the login screen or the skills step is still underneath, finishing is enough to get
        // back to it. Otherwise the session is cleared and a fresh LoginActivity is started. Every
        // activity above it is then closed before this one finishes.
        if (ActivityStack.getInstance().hasActivity(LoginActivity.class)) {
            finish();
        } else if (ActivityStack.getInstance().hasActivity(AddSkillsActivity.class)) {
            finish();
        } else {
            AppUtils.logout();
            startActivity(new Intent(this, LoginActivity.class));
            ActivityStack.getInstance().finishActivitiesAbove(LoginActivity.class);
            finish();
        }

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.menubar_left_textview:
                onBackKeyDown();
                break;
            case R.id.rl_address_region:
            case R.id.address_region_textview:
            case R.id.address_region_icon:
                onAddressPicker(provinceItem, cityItem, areaItem, streetItem);
                break;
            case R.id.submit_button:
                // Submission happens only when checkNetwork returns true. Otherwise the click does
                // nothing more here.
                if (NetworkUtils.checkNetwork(true)) {
                    submitAddress();
                }
                break;

        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setView(R.layout.activity_add_address);
        setupTitleBar();
        initViews();
    }

}
