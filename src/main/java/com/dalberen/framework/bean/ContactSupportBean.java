/*
 * Carries support contact text (a name, a phone number and a tip) and can pass between Android
 * components as a Parcelable. writeToParcel writes the three strings, and the Parcel constructor,
 * reached through CREATOR, reads them back in the same order.
 */
package com.dalberen.framework.bean;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 联系技术支持与客服
 */
public class ContactSupportBean implements Parcelable {
	private String support;
	private String supportPhone;
	private String supportTip;

	public ContactSupportBean() {

	}

	/**
	 * Reads must follow the order in writeToParcel exactly: support, phone, tip. Reordering either
	 * side shifts every value into the wrong field.
	 */
	public ContactSupportBean(Parcel source) {
		this.support = source.readString();
		this.supportPhone = source.readString();
		this.supportTip = source.readString();
	}

	public ContactSupportBean(String support, String supportPhone,
			String supportTip) {
		this.support = support;
		this.supportPhone = supportPhone;
		this.supportTip = supportTip;
	}

	@Override
	public int describeContents() {
		return 0;
	}

	public String getSupport() {
		return support;
	}

	public String getSupportPhone() {
		return supportPhone;
	}

	public String getSupportTip() {
		return supportTip;
	}

	public void setSupport(String support) {
		this.support = support;
	}

	public void setSupportPhone(String supportPhone) {
		this.supportPhone = supportPhone;
	}

	public void setSupportTip(String supportTip) {
		this.supportTip = supportTip;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		dest.writeString(support);
		dest.writeString(supportPhone);
		dest.writeString(supportTip);
	}

	/**
	 * Android looks up this static field by name to rebuild instances and arrays, so renaming it
	 * breaks unparceling.
	 */
	public static final Parcelable.Creator<ContactSupportBean> CREATOR = new Parcelable.Creator<ContactSupportBean>() {

		@Override
		public ContactSupportBean createFromParcel(Parcel source) {
			return new ContactSupportBean(source);
		}

		@Override
		public ContactSupportBean[] newArray(int size) {
			return new ContactSupportBean[size];
		}
	};

}
