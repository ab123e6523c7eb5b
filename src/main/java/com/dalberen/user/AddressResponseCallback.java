/*
 * Handles the address request for AddressActivity, reading and writing the activity's fields
 * directly. The activity's mState decides how each outcome is shown. With 0, the initial load, the
 * full-screen loading and fail views are used. With 1, which the pull-to-refresh listener sets,
 * toasts are used. A status-200 response with data is copied into both the four region holders and
 * the flat name and id fields, and then fills the region text and the detail edit. onFinish closes
 * any pull-to-refresh that is still running, whatever the outcome.
 */
package com.dalberen.user;

import android.text.TextUtils;
import android.view.View;

import com.dalberen.R;
import com.dalberen.framework.bean.response.ResponseUserBean;
import com.dalberen.framework.request.ApiCallback;
import com.dalberen.framework.util.ToastUtils;

class AddressResponseCallback extends ApiCallback {
    final AddressActivity activity;

    AddressResponseCallback(AddressActivity activity, Class cls) {
        super(cls);
        this.activity = activity;
    }

    @Override
    public void onStart() {
        super.onStart();
        // Only an initial load (mState 0) shows the loading view; a refresh adds nothing here.
        if (activity.mState == 0) {
            activity.showLoadingView();
        }
    }

    @Override
    public void onData(Object result) {
        // Views are cleared first, so each branch below only has to show its own outcome.
        activity.setAllViewGone();
        ResponseUserBean response = (ResponseUserBean) result;
        if (response == null) {
            if (activity.mState == 0) {
                activity.showLoadFailView();
            } else {
                ToastUtils.showToast(R.string.network_error);
            }
        } else if (response.getStatus() == 200) {
            if (response.getData() != null) {
                activity.userBean = response.getData();
                // Each region level is written twice, into its holder object and into the flat
                // name/id fields, so both copies start equal.
                activity.provinceData.name = activity.userBean.getProvince();
                activity.provinceData.ownId = activity.userBean.getProvince_id();
                activity.cityData.name = activity.userBean.getCity();
                activity.cityData.ownId = activity.userBean.getCity_id();
                activity.districtData.name = activity.userBean.getArea();
                activity.districtData.ownId = activity.userBean.getArea_id();
                activity.streetData.name = activity.userBean.getTown();
                activity.streetData.ownId = activity.userBean.getTown_id();
                activity.detailAddress = activity.userBean.getAddress();
                activity.provinceName = activity.userBean.getProvince();
                activity.provinceId = activity.userBean.getProvince_id();
                activity.cityName = activity.userBean.getCity();
                activity.cityId = activity.userBean.getCity_id();
                activity.districtName = activity.userBean.getArea();
                activity.districtId = activity.userBean.getArea_id();
                activity.streetName = activity.userBean.getTown();
                activity.streetId = activity.userBean.getTown_id();
                activity.regionText.setText(activity.provinceData.name + activity.cityData.name + activity.districtData.name + activity.streetData.name);
                // An empty stored address leaves any text already in the edit untouched.
                if (!TextUtils.isEmpty(activity.detailAddress)) {
                    activity.detailEdit.setText(activity.detailAddress);
                }
            }
            if (activity.mState == 1) {
                ToastUtils.showToast(R.string.ss_pattern_update);
            }
            activity.refreshScrollView.setVisibility(View.VISIBLE);
        } else if (activity.mState == 0) {
            activity.showLoadFailView();
        } else if (TextUtils.isEmpty(response.getTips())) {
            ToastUtils.showToast(R.string.requestfalse);
        } else {
            ToastUtils.showToastMessage(response.getTips());
        }
    }

    @Override
    public void onError(Throwable error) {
        if (activity.mState == 0) {
            activity.showLoadFailView();
        } else {
            ToastUtils.showToast(R.string.requestfalse);
        }
    }

    @Override
    public void onFinish() {
        super.onFinish();
        // Only a refresh that is still running is ended, so calls that finish an initial load
        // leave the control alone.
        if (activity.refreshScrollView != null && activity.refreshScrollView.isRefreshing()) {
            activity.refreshScrollView.onRefreshComplete();
        }
    }
}
