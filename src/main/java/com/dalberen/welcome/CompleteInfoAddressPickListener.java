/*
 * Writes an AddressPicker choice into CompleteInfoActivity. Ids are kept as the raw ownId strings
 * rather than parsed, and each name is shown in its text view.
 */
package com.dalberen.welcome;

import android.text.TextUtils;

import com.dalberen.framework.widget.picker.model.AddressItem;
import com.dalberen.framework.widget.picker.picker.AddressPicker;

/**
 * Copies the picked province, city and county into the activity as string codes. The street is
 * ignored.
 */
class CompleteInfoAddressPickListener implements AddressPicker.OnAddressPickListener {

    final CompleteInfoActivity activity;

    CompleteInfoAddressPickListener(CompleteInfoActivity activity){
        this.activity = activity;
    }

    @Override
    public void onAddressPicked(AddressItem province, AddressItem city, AddressItem county, AddressItem street) {
        // Any exception here, such as one from a null city or county, is caught and its stack
        // trace printed. Fields written before the failure keep their new values and the rest are
        // skipped.
        try {
            if (!TextUtils.isEmpty(province.ownId)) {
                activity.provinceCode = province.ownId;
            }
            if (!TextUtils.isEmpty(province.name)) {
                activity.provinceName = province.name;
                activity.provinceView.setText(province.name);
            }
            if (!TextUtils.isEmpty(city.ownId)) {
                activity.cityCode = city.ownId;
            }
            if (!TextUtils.isEmpty(city.name)) {
                activity.cityName = city.name;
                activity.cityView.setText(city.name);
            }
            // Unlike province and city, the county is copied without an empty check, so a blank
            // county id or name replaces the earlier one.
            activity.areaCode = county.ownId;
            activity.areaName = county.name;
            activity.areaView.setText(county.name);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
