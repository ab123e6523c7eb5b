/*
 * Collects a province, city, area and detailed address for a registration application and submits
 * them. Tapping any of the three region fields disables all three and opens an AddressPicker. One
 * ApplyInfoAddressPickListener receives both the picker's pick and dismiss events. The complete
 * button checks every name, every id and the detail text, and toasts the first problem it finds.
 * Only a complete set goes to ApplyRequest with an ApplyInfoSubmitCallback. Leaving through back
 * logs out and returns to login, and finish also logs out when fromSign is 1.
 */
package com.dalberen.welcome;

import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.dalberen.BaseFragmentActivity;
import com.dalberen.R;
import com.dalberen.account.LoginActivity;
import com.dalberen.framework.bean.response.ResponseStatusBean;
import com.dalberen.framework.request.ApplyRequest;
import com.dalberen.framework.util.ActivityStack;
import com.dalberen.framework.util.AppUtils;
import com.dalberen.framework.util.ToastUtils;
import com.dalberen.framework.widget.picker.picker.AddressPicker;

/**
 * 注册认证资料填写
 */
public class ApplyInfoActivity extends BaseFragmentActivity implements View.OnClickListener {

    TextView provinceView;
    TextView cityView;
    TextView areaView;
    private TextView detailEdit;
    private Button completeButton;

    /**
     * Starts at 0; only the value 1 makes finish log the user out.
     */
    int fromSign;

    String province;
    String city;

    String area;
    private String detail;
    /**
     * Ids start at 0 and must be above 0 to pass the completeness check. Unset ids therefore block
     * submission even when the names are present.
     */
    int provinceId;
    int cityId;
    int areaId;

    ProgressDialog progressDialog;


    private void initViews() {
        provinceView = (TextView) findViewById(R.id.et_province);
        cityView = (TextView) findViewById(R.id.et_city);
        areaView = (TextView) findViewById(R.id.et_area);
        provinceView.setOnClickListener(this);
        cityView.setOnClickListener(this);
        areaView.setOnClickListener(this);
        detailEdit = (EditText) findViewById(R.id.et_detail_address);
        completeButton = (Button) findViewById(R.id.order_complete_button);
        completeButton.setOnClickListener(this);
    }

    private void setupTitleBar() {
        getTitleBar().setTitleText(R.string.user_apply_confirm);
        getTitleBar().setLeftText(R.string.go_back_title);
        getTitleBar().getLeftText().setOnClickListener(this);
    }

    /**
     * 提交申请信息
     */
    private void submitApply() {
        ApplyRequest request = new ApplyRequest();
        detail = detailEdit.getText().toString();
        request.setRegion(provinceId, cityId, areaId, province, city, area, detail);
        request.submitApply(new ApplyInfoSubmitCallback(this,
                ResponseStatusBean.class));
    }

    @Override
    public void finish() {
        // The logout runs after the base finish, so it applies to every path that finishes this
        // activity, not just back.
        super.finish();
        if (fromSign == 1) {
            AppUtils.logout();
        }

    }

    public void onAddressPicker() {
        AddressPicker picker = new AddressPicker(this);
        // A single object is registered for both the pick event and the dismiss event.
        ApplyInfoAddressPickListener listener = new ApplyInfoAddressPickListener(this);
        picker.setOnAddressPickListener(listener);
        picker.setOnDismissListener(listener);
        picker.show();
    }


    @Override
    protected void onBackKeyDown() {
        AppUtils.logout();
        startActivity(new Intent(this, LoginActivity.class));
        ActivityStack.getInstance().finishActivitiesAbove(LoginActivity.class);
        finish();

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.menubar_left_textview:
                onBackKeyDown();
                break;
            case R.id.et_province:
            case R.id.et_city:
            case R.id.et_area:
                // Disabled before the picker opens so further taps cannot open a second picker; the
                // picker's dismiss enables them again.
                provinceView.setEnabled(false);
                cityView.setEnabled(false);
                areaView.setEnabled(false);
                onAddressPicker();
                break;
            case R.id.order_complete_button:
                detail = detailEdit.getText().toString();
                // 判断是否为空
                // 判断是否填写了所有，必项
                if (TextUtils.isEmpty(province) || provinceId <= 0
                        || TextUtils.isEmpty(city) || cityId <= 0
                        || TextUtils.isEmpty(area) || areaId <= 0
                        || TextUtils.isEmpty(detail)) {
                    // Missing names are checked first, then the ids. The detail toast is shown
                    // only when all three ids are positive.
                    if (TextUtils.isEmpty(province)) {
                        ToastUtils.showToastMessage("请选择省市区信息！");
                    } else if (TextUtils.isEmpty(city)) {
                        ToastUtils.showToastMessage("请选择省市区信息！");
                    } else if (TextUtils.isEmpty(area)) {
                        ToastUtils.showToastMessage("请选择省市区信息！");
                    } else if (provinceId > 0 && cityId > 0 && areaId > 0) {
                        if (TextUtils.isEmpty(detail)) {
                            ToastUtils.showToastMessage("请填写详细地址！");
                        }

                    } else {
                        ToastUtils.showToastMessage("请选择省市区信息！");
                    }

                } else {
                    submitApply(); // 提交填写完整的申请表
                }
                break;
            case R.id.login_sign_reminder:
                // Opens the sign tips screen on top, leaving this activity on the stack.
                Intent intent = new Intent(this,
                        SignTipsActivity.class);
                startActivity(intent);
                break;

        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setView(R.layout.activity_apply_info);
        setupTitleBar();
        initViews();
    }
}
