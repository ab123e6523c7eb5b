package com.dalberen.framework.widget;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.dalberen.R;
import com.dalberen.framework.util.ActivityHelper;

/**
 * 选择拍照或相册图片的对话框
 */
public class CameraDialog extends Dialog {

	/**
	 * These buttons stay null until onCreate runs, which happens when the dialog is first shown.
	 */
	private TextView openCameraButton, selectPhotoButton, cancelButton;

	public Context context;

	public CameraDialog(Context context) {
		super(context, R.style.dialog);
		this.context = context;
		setCanceledOnTouchOutside(false);
	}

	protected void initViews() {
		openCameraButton = (TextView) findViewById(R.id.open_camera_button);
		selectPhotoButton = (TextView) findViewById(R.id.select_photo_button);
		cancelButton = (TextView) findViewById(R.id.cancel_button);
		// Default listeners; the setters below replace them rather than adding to them.
		openCameraButton.setOnClickListener(new CameraOpenClickListener(this));
		selectPhotoButton.setOnClickListener(new CameraPhotoClickListener(this));
		cancelButton.setOnClickListener(new CameraCancelClickListener(this));
	}

	/**
	 * Call only after show(): before onCreate the button is null. The given listener replaces
	 * CameraOpenClickListener.
	 */
	public void setOpenCameraClickListener(View.OnClickListener listener) {
		openCameraButton.setOnClickListener(listener);
	}

	/**
	 * Same rule as above: call after show(), and the listener replaces CameraPhotoClickListener.
	 */
	public void setSelectPhotoClickListener(View.OnClickListener listener) {
		selectPhotoButton.setOnClickListener(listener);
	}

	@Override
	public void dismiss() {
		// The dialog closes first, then the host Activity is finished, so closing the chooser also
		// ends that screen.
		super.dismiss();
		if (context != null && context instanceof Activity) {
			ActivityHelper.finishActivity((Activity) context);
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.dialog_camera);
		initViews();
	}
}
