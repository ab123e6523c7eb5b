/*
 * Fills ApplyInfoActivity's province, city and area fields from an AddressPicker choice. Each id
 * is parsed to an int with NumberUtils.parseIntSafe and stored with its name, and the name is
 * shown in the matching view. The same object also serves as the picker dialog's dismiss listener.
 */
package com.dalberen.welcome;

import android.content.DialogInterface;
import android.text.TextUtils;

import com.dalberen.framework.util.NumberUtils;
import com.dalberen.framework.widget.picker.model.AddressItem;
import com.dalberen.framework.widget.picker.picker.AddressPicker;

/**
 * Copies the picked province, city and county into the activity. The street is ignored. When the
 * picker closes, picked or not, the three fields take taps again.
 */
class ApplyInfoAddressPickListener implements AddressPicker.OnAddressPickListener, DialogInterface.OnDismissListener {

    /**
     * Activity whose id, name and view fields are written; the listener keeps no state of its own.
     */
    final ApplyInfoActivity activity;

    ApplyInfoAddressPickListener(ApplyInfoActivity activity){
        this.activity = activity;
    }

    @Override
    public void onAddressPicked(AddressItem province, AddressItem city, AddressItem county, AddressItem street) {
        // Province and city ids and names are copied only when non-empty, so a blank value keeps
        // the activity's earlier choice instead of wiping it.
        if (!TextUtils.isEmpty(province.ownId)) {
            activity.provinceId = NumberUtils.parseIntSafe(province.ownId);
        }
        if (!TextUtils.isEmpty(province.name)) {
            activity.province = province.name;
            activity.provinceView.setText(province.name);
        }
        if (!TextUtils.isEmpty(city.ownId)) {
            activity.cityId = NumberUtils.parseIntSafe(city.ownId);
        }
        if (!TextUtils.isEmpty(city.name)) {
            activity.city = city.name;
            activity.cityView.setText(city.name);
        }
        // The county gets only a null check, not a text check: any non-null county overwrites
        // areaId, area and the view, even when its name is empty.
        if (county != null) {
            activity.areaId = NumberUtils.parseIntSafe(county.ownId);
            activity.area = county.name;
            activity.areaView.setText(county.name);
        }
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        activity.provinceView.setEnabled(true);
        activity.cityView.setEnabled(true);
        activity.areaView.setEnabled(true);
    }
}
