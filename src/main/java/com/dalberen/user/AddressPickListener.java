/*
 * Takes the four address levels chosen in the picker, copies each item with its name and id into
 * the address activity's fields, and shows the joined names in the region text. The submit button
 * is then enabled only when both the region text and the detail field hold text.
 */
package com.dalberen.user;

import android.text.TextUtils;

import com.dalberen.framework.widget.picker.model.AddressItem;
import com.dalberen.framework.widget.picker.picker.AddressPicker;

class AddressPickListener implements AddressPicker.OnAddressPickListener
{
    final AddressActivity activity;
    
    AddressPickListener(AddressActivity activity)
    {
        this.activity = activity;
    }
    
    @Override
    public void onAddressPicked(AddressItem province, AddressItem city, AddressItem district, AddressItem street)
    {
        // A pick with any level missing is ignored, so the earlier choices and the button state
        // stay as they were.
        if (province == null || city == null || district == null || street == null)
        {
            return;
        }
        try
        {
            this.activity.provinceData = province;
            this.activity.cityData = city;
            this.activity.districtData = district;
            this.activity.streetData = street;
            this.activity.provinceName = this.activity.provinceData.name;
            this.activity.cityName = this.activity.cityData.name;
            this.activity.districtName = this.activity.districtData.name;
            this.activity.streetName = this.activity.streetData.name;
            this.activity.provinceId = this.activity.provinceData.ownId;
            this.activity.cityId = this.activity.cityData.ownId;
            this.activity.districtId = this.activity.districtData.ownId;
            this.activity.streetId = this.activity.streetData.ownId;
            // The names are joined with no separator. For example, parts "A", "B", "C" and "D"
            // show as "ABCD".
            this.activity.regionText.setText(this.activity.provinceName + this.activity.cityName + this.activity.districtName + this.activity.streetName);
            // The region text was just set, so in practice the detail field decides whether the
            // button is enabled.
            if (!TextUtils.isEmpty(this.activity.regionText.getText().toString()) && !TextUtils.isEmpty(this.activity.detailEdit.getText().toString()))
            {
                this.activity.submitButton.setEnabled(true);
            }
            else
            {
                this.activity.submitButton.setEnabled(false);
            }
        }
        catch (Exception exception)
        {
            exception.printStackTrace();
        }
    }
}
