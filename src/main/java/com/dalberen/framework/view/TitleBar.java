/*
 * A title bar that inflates its layout and keeps references to left and right image and text
 * slots, a title text or icon, and a web page progress bar. Each side shows either its image or
 * its text: each setter makes the chosen view visible and hides the other. The title likewise
 * swaps between text and icon. Accessors hand out the child views so callers can attach listeners
 * or change them directly. The progress methods forward web page load events to the progress bar.
 */
package com.dalberen.framework.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dalberen.R;
import com.dalberen.framework.widget.WebViewProgressBar;

public class TitleBar extends LinearLayout {

	private ImageView leftImage;
	private ImageView rightImage;
	private TextView titleText;
	private TextView rightText;
	private TextView leftText;
	private ImageView titleIcon;
	private WebViewProgressBar progressBar;

	public TitleBar(Context context) {
		super(context);
		initViews(context);
	}

	public TitleBar(Context context, AttributeSet attrs) {
		super(context, attrs);
		initViews(context);
	}

	/**
	 * Shared by both constructors. Every field is set here, so later methods assume the layout
	 * contains all of these ids.
	 */
	private void initViews(Context context) {
		LayoutInflater.from(context).inflate(R.layout.title_bar, this);
		// 1.titlebar左侧图片
		leftImage = (ImageView) findViewById(R.id.menubar_left_button);
		// 2.titlebar右侧图片
		rightImage = (ImageView) findViewById(R.id.menubar_right_button);
		// 3.titlebar文字
		titleText = (TextView) findViewById(R.id.menu_title_textview);

		// 4.titlebar右侧文字
		rightText = (TextView) findViewById(R.id.menubar_right_textview);

		// titlebar左侧文字
		leftText = (TextView) findViewById(R.id.menubar_left_textview);

		titleIcon = (ImageView) findViewById(R.id.menu_title_icon);

		progressBar = (WebViewProgressBar) findViewById(R.id.progress_bar);

	}

	public void showTitleIcon() {
		// GONE hides the text so it takes no space while the icon shows; setTitleText reverses
		// this.
		titleText.setVisibility(View.GONE);
		titleIcon.setVisibility(View.VISIBLE);
	}

	public void setProgress(int progress) {
		// Multiplies by ten, so a progress of 7 is passed on as 70.
		progressBar.updateProgress(progress * 10);
	}

	public void onPageLoadStarted(WebView view, String url, Bitmap favicon) {
		// Only the WebView is forwarded; the url and favicon are not used.
		progressBar.onPageStarted(view);
	}

	/**
	 * 隐藏右侧按钮
	 */
	public final void hideRightViews() {
		// Both views go GONE whichever one was shown; a later setRightText or setRightImage makes
		// one visible again.
		rightText.setVisibility(View.GONE);
		rightImage.setVisibility(View.GONE);
	}

	/**
	 * 隐藏左侧按钮
	 */
	public final void hideLeftViews() {
		leftImage.setVisibility(View.GONE);
		leftText.setVisibility(View.GONE);

	}

	/**
	 * Draws this bar's divider (android:divider) after its content.
	 */
	public final void showDivider() {
		// Replaces any other divider flags with the end divider only.
		setShowDividers(SHOW_DIVIDER_END);
	}

	/**
	 * 获得了titlebar左侧图片
	 *
	 * @return ImageView 返回值
	 */
	public final ImageView getLeftImage() {
		return leftImage;
	}

	public final TextView getLeftText() {
		return leftText;
	}

	public WebViewProgressBar getProgressBar() {
		return progressBar;
	}

	/**
	 * 获得titlebar右侧图片
	 *
	 * @return ImageView 返回值
	 */
	public final ImageView getRightImage() {
		return rightImage;
	}

	/**
	 * 获得titlebar右侧文字
	 *
	 * @return TextView 返回值
	 */
	public final TextView getRightText() {
		return rightText;
	}

	/**
	 * 设置titlebar左侧图片
	 *
	 * @param resid
	 *        资源id
	 */
	public final void setLeftImage(int resid) {
		leftImage.setImageResource(resid);
		// The text is hidden so the left side never shows image and text at once.
		leftText.setVisibility(View.GONE);
		leftImage.setVisibility(View.VISIBLE);
	}

	/**
	 * 设置titlebar左侧文字
	 *
	 * @param resid
	 *        资源id
	 */
	public final void setLeftText(int resid) {
		leftText.setVisibility(View.VISIBLE);
		leftImage.setVisibility(View.GONE);
		leftText.setText(resid);
	}

	/**
	 * 设置titlebar右侧图片
	 *
	 * @param resid
	 *        资源id
	 */
	public final void setRightImage(int resid) {
		rightText.setVisibility(View.GONE);
		rightImage.setVisibility(View.VISIBLE);
		rightImage.setImageResource(resid);
	}

	/**
	 * 设置titlebar右侧文字
	 *
	 * @param strid
	 *        资源id
	 */
	public final void setRightText(int strid) {
		rightText.setVisibility(View.VISIBLE);
		rightImage.setVisibility(View.GONE);
		rightText.setText(strid);
	}

	/**
	 * 设置titlebar右侧文字
	 *
	 * @param str
	 *        文字
	 */
	public final void setRightText(String str) {
		rightText.setVisibility(View.VISIBLE);
		rightImage.setVisibility(View.GONE);
		rightText.setText(str);
	}

	/**
	 * 设置titlebar的显示文字
	 *
	 * @param resid
	 *        资源id
	 */
	public final void setTitleText(int resid) {
		// Resolves the string first, so an unknown id throws before any view changes.
		String text = getResources().getString(resid);
		titleText.setText(text);
		titleText.setVisibility(View.VISIBLE);
		titleIcon.setVisibility(View.GONE);
	}

	/**
	 * 设置titlebar的显示文字
	 *
	 * @param str
	 *        文字
	 */
	public final void setTitleText(String str) {
		titleText.setVisibility(View.VISIBLE);
		titleText.setText(str);
		titleIcon.setVisibility(View.GONE);

	}

}
