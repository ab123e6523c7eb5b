package com.dalberen.welcome;

import android.text.TextUtils;

import com.dalberen.framework.widget.picker.model.AddressItem;
import com.dalberen.framework.widget.picker.picker.AddressPicker;

/**
 * Copies the picked items, their names and their ownIds onto AddAddressActivity.
 */
class AddressPickListener implements AddressPicker.OnAddressPickListener {

    final AddAddressActivity activity;

    AddressPickListener(AddAddressActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onAddressPicked(AddressItem province, AddressItem city,
                                AddressItem area, AddressItem street) {
        try {
            // All four levels must be present. If any is null, nothing on the activity changes.
            if (province == null || city == null || area == null
                    || street == null) {
                return;
            }
            activity.provincePicker = province;
            activity.cityPicker = city;
            activity.areaPicker = area;
            activity.streetPicker = street;

            activity.province = activity.provincePicker.name;
            activity.city = activity.cityPicker.name;
            activity.area = activity.areaPicker.name;
            activity.street = activity.streetPicker.name;

            activity.provinceId = activity.provincePicker.ownId;
            activity.cityId = activity.cityPicker.ownId;
            activity.areaId = activity.areaPicker.ownId;
            activity.streetId = activity.streetPicker.ownId;

            // The names are joined with no separator, so "A", "B", "C" and "D" show as "ABCD".
            activity.regionView.setText(activity.province + activity.city + activity.area
                    + activity.street);

            // Same enable rule as AddAddressWatcher.
            if (TextUtils.isEmpty(activity.regionView.getText().toString())
                    || TextUtils.isEmpty(activity.detailEdit.getText().toString())) {
                activity.submitButton.setEnabled(false);
            } else {
                activity.submitButton.setEnabled(true);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
