/*
 * Receives the four-level address choice from AddressPicker and copies it into AddAddressActivity:
 * the item objects, their names and their ownId values. It then shows the joined names in
 * regionView. Finally it re-evaluates the submit button with the same rule AddAddressWatcher uses.
 */
package com.dalberen.welcome;

import android.text.TextUtils;

import com.dalberen.framework.widget.picker.model.AddressItem;
import com.dalberen.framework.widget.picker.picker.AddressPicker;

class AddressPickListener implements AddressPicker.OnAddressPickListener {

    final AddAddressActivity activity;

    AddressPickListener(AddAddressActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onAddressPicked(AddressItem province, AddressItem city,
                                AddressItem area, AddressItem street) {
        try {
            // If any level is null, the whole pick is ignored, and the earlier selection and
            // button state stay unchanged.
            if (province == null || city == null || area == null
                    || street == null) {
                return;
            }
            activity.provinceItem = province;
            activity.cityItem = city;
            activity.areaItem = area;
            activity.streetItem = street;

            activity.province = activity.provinceItem.name;
            activity.city = activity.cityItem.name;
            activity.area = activity.areaItem.name;
            activity.street = activity.streetItem.name;

            activity.provinceId = activity.provinceItem.ownId;
            activity.cityId = activity.cityItem.ownId;
            activity.areaId = activity.areaItem.ownId;
            activity.streetId = activity.streetItem.ownId;

            // The names are joined with no separator; for example, province "A", city "B", area
            // "C" and street "D" give "ABCD".
            activity.regionView.setText(activity.province + activity.city + activity.area
                    + activity.street);

            // Submit needs both a region and a detail address, so picking a region alone leaves
            // the button disabled until a detail is typed.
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
