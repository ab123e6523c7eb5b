package com.dalberen.framework.widget;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.dalberen.R;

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
		openCameraButton.setOnClickListener(new DismissClickListener(this));
		selectPhotoButton.setOnClickListener(new DismissClickListener(this));
		cancelButton.setOnClickListener(new DismissClickListener(this));
	}

	/**
	 * Call only after show(): before onCreate the button is null. The given listener replaces
	 * the default one, which only dismisses.
	 */
	public void setOpenCameraClickListener(View.OnClickListener listener) {
		openCameraButton.setOnClickListener(listener);
	}

	/**
	 * Same rule as above: call after show(), and the listener replaces the default one.
	 */
	public void setSelectPhotoClickListener(View.OnClickListener listener) {
		selectPhotoButton.setOnClickListener(listener);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.dialog_camera);
		initViews();
	}
}
