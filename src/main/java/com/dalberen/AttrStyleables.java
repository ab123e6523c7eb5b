package com.dalberen;

/**
 * Attribute arrays that the custom views pass to obtainStyledAttributes.
 */
public final class AttrStyleables {
	public static final int[] itemAttributes = R.styleable.itemAttributes;
	public static final int[] moneyDetailItem = R.styleable.moneyDetailItem;
	public static final int[] noDataAttributes = R.styleable.noDataAttributes;
	public static final int[] orderDetailItemAttributes = R.styleable.orderDetailItemAttributes;
	public static final int[] buttonWithIconAttributes = R.styleable.buttonWithIconAttributes;
	public static final int[] orderDealItemAttributes = R.styleable.orderDealItemAttributes;
	public static final int[] orderEdittextItemAttributes = R.styleable.orderEdittextItemAttributes;
	public static final int[] CheckboxWithText = R.styleable.CheckboxWithText;
	public static final int[] SlideView = R.styleable.SlideView;
	public static final int[] StepViewIndicator = R.styleable.StepViewIndicator;
}
