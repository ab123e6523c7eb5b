/*
 * Collects a service description and optional photos, then submits an order-finish request. Photos
 * come from the album screen (request 160), which receives IMAGE_MAX_COUNT, or from the camera
 * (request 161). Each photo is compressed with ImageUtils and prepended to imagePaths, which the
 * grid adapter displays. On submit, photos are uploaded first with ApplyFinishImageUploadCallback;
 * without photos, the finish is sent straight away with an empty picture string. submitWithImages
 * joins the sources held in imageBeans with "||" and hands them to submitFinish along with the
 * verify code and description.
 */
package com.dalberen.order;

import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.Button;
import android.widget.EditText;
import android.widget.GridView;

import com.dalberen.BaseFragmentActivity;
import com.dalberen.R;
import com.dalberen.framework.adapter.ApplyImageAdapter;
import com.dalberen.framework.bean.ImagePathBean;
import com.dalberen.framework.bean.response.ResponseImagePathBean;
import com.dalberen.framework.bean.response.ResponseStatusBean;
import com.dalberen.framework.request.OrderAction;
import com.dalberen.framework.util.ImageUtils;
import com.dalberen.framework.util.PictureCache;
import com.dalberen.framework.util.ToastUtils;
import com.dalberen.framework.widget.CameraDialog;
import com.dalberen.framework.widget.MessageDialog;
import com.dalberen.image.AlbumActivity;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

public class ApplyFinishActivity extends BaseFragmentActivity implements OnClickListener{
	public static final int IMAGE_MAX_COUNT = 3;
	EditText serviceEdit;
	Button finishButton;
	private GridView imageGrid;
	ApplyImageAdapter imageAdapter;
	private String orderId;
	private String verifyCode;
	private String serviceDesc;
	/**
	 * Newest first: album and camera results are both inserted at index 0. The adapter is built on
	 * this same list and is reset with it after each change.
	 */
	List<String> imagePaths = new ArrayList<String>();
	/**
	 * Read by submitWithImages for the picture sources. Nothing in this class adds to it.
	 */
	List<ImagePathBean> imageBeans = new ArrayList<ImagePathBean>();
	/**
	 * Set by openCamera to the file the camera app writes to, and read back when request 161
	 * returns.
	 */
	public File destination = null;

	private void initViews() {
		serviceEdit = (EditText) findViewById(R.id.order_service);
		finishButton = (Button) findViewById(R.id.apply_finish_button);
		finishButton.setOnClickListener(this);
		imageGrid = (GridView) findViewById(R.id.order_image_gridview);
	}

	private void submitFinish(String pics, String serviceDesc) {
		OrderAction orderAction = new OrderAction(orderId);
		orderAction.setCodeImageContent(verifyCode, pics, serviceDesc);
		orderAction.submitType5(new ApplyFinishSubmitCallback(this, ResponseStatusBean.class));
	}

	private void initTitleBar() {
		getTitleBar().setLeftText(R.string.go_back_title);
		getTitleBar().setTitleText(R.string.apply_finish_title);
		getTitleBar().getLeftText().setOnClickListener(this);
	}
	
	private void uploadImages(){
		OrderAction ordAction = new OrderAction(orderId);
		ordAction.setImageFiles(imagePaths);
		ordAction.uploadImages(new ApplyFinishImageUploadCallback(this, ResponseImagePathBean.class));
	}
	
	final void submitWithImages(){
		// Joins the sources with "||" and no trailing separator. For sources a, b and c the result
		// is a||b||c, and an empty list gives an empty string.
		String pics = "";
		for (int i = 0; i < imageBeans.size(); i++) {
			pics += imageBeans.get(i).getSrc();
			if (i != imageBeans.size() - 1) {
				pics += "||";
			}
		}
		submitFinish(pics, serviceDesc);
	}
	
	final void openAlbum(){
		// On KitKat and later, a media-scanner broadcast on the storage root is used instead of
		// ACTION_MEDIA_MOUNTED to get media indexed before the album opens.
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
			Intent intent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE);
			intent.setData(Uri.fromFile(Environment.getExternalStorageDirectory()));
			sendBroadcast(intent);
		} else {
			sendBroadcast(new Intent(Intent.ACTION_MEDIA_MOUNTED, Uri.parse("file://"
					+ Environment.getExternalStorageDirectory().getPath())));
		}

		Intent intent = new Intent(ApplyFinishActivity.this, AlbumActivity.class);
		intent.putExtra("data", IMAGE_MAX_COUNT);
		// Request code 160 is matched in onActivityResult.
		startActivityForResult(intent, 160);
	}
	
	final void openCamera(){
		// Without mounted external storage there is nowhere to write the photo, so only a toast is
		// shown.
		if (!Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState())) {
			ToastUtils.showToast(R.string.order_open_camera_fail);
		} else {
			String dir = Environment.getExternalStorageDirectory() + "/dalberen/image";
			
			File dirFile = new File(dir);
			if (!dirFile.exists()) {
				dirFile.mkdirs();
			}
			// The timestamp in the name gives each capture its own file.
			destination = new File(dir, "cache_pic" + System.currentTimeMillis() + ".jpg");
			if (!destination.exists()) {
				try {
					destination.createNewFile();
				} catch (IOException e) {
					e.printStackTrace();
					// If the empty file cannot be created, the camera is not launched, but
					// destination still points at the new path.
					return;
				}
			}
			Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE); // destination是一个File变量  
			// The camera app writes the full image to destination instead of returning it in the
			// result intent.
			intent.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(destination));
			startActivityForResult(intent, 161);
		}
	}
	
	public void goBack(){
		if (imagePaths != null && imagePaths.size() > 0) {
			showDropMessageDialog();
		}else {
			// The shared PictureCache paths are cleared only on this exit, taken when no photos
			// are held.
			PictureCache.getPaths().clear();
			finish();
		}
	}
	
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// 取消操作
		if (resultCode == RESULT_CANCELED) {
			ToastUtils.showToast(R.string.image_select_cancel_toast);
		}else {
			// 成功操作
			switch (requestCode) {
			// 多选
			case 160:
				// The album screen reports success with result code 1. Each picked path is
				// compressed, and the compressed file's path is what gets stored.
				if (resultCode == 1 && data != null) {
					List<String> pathList = data.getStringArrayListExtra("image_list");
					String targetPath;
					for (int i = 0; i < pathList.size(); i++) {
						targetPath = ImageUtils.compressImage(pathList.get(i)).getPath();
						imagePaths.add(0, targetPath);
					}
					imageAdapter.setImages(imagePaths);
				}
				break;
			// 拍照
			case 161:
				if (destination != null && destination.exists()) {
					String targetPath = ImageUtils.compressImage(destination.getPath()).getPath();
					imagePaths.add(0, targetPath);
					// Camera captures are also recorded in PictureCache; album picks are not.
					PictureCache.getPaths().add(targetPath);
					imageAdapter.setImages(imagePaths);
					break;
				}
				// When no captured file exists, the method returns here without calling super.
				return;
			}
			super.onActivityResult(requestCode, resultCode, data);
		}
	}
	
	@Override
	protected void onBackKeyDown() {
		goBack();
	}

	@Override
	public void onClick(View view) {
		switch (view.getId()) {
		case R.id.menubar_left_textview:
			goBack();
			break;
		case R.id.apply_finish_button:
			serviceDesc = serviceEdit.getText().toString();
			// With photos, the finish request is not sent here; only the upload starts.
			if (imagePaths != null && imagePaths.size() > 0) {
				uploadImages();
			}else {
				submitFinish("", serviceDesc);
			}
			
			break;
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setView(R.layout.activity_apply_finish);
		if (getIntent() != null) {
			orderId = getIntent().getStringExtra("order_id");
			verifyCode = getIntent().getStringExtra("verify_code");
		}
		initTitleBar();
		initViews();
		// The adapter is given imagePaths itself, and later setImages calls pass that same list.
		imageAdapter = new ApplyImageAdapter(this, imagePaths);
		imageGrid.setAdapter(imageAdapter);
	}
	
	public void showCameraOrderDialog() {
		CameraDialog cameraDialog = new CameraDialog(this);
		cameraDialog.show();
		cameraDialog.setOpenCameraClickListener(new ApplyFinishCameraClickListener(this, cameraDialog));
		cameraDialog.setSelectPhotoClickListener(new ApplyFinishAlbumClickListener(this, cameraDialog));
	}
	
	@Override
	protected void showDropMessageDialog() {
		MessageDialog messageDialog = new MessageDialog(this);
		messageDialog.show();
		messageDialog.setConfirmClickListener(new ApplyFinishDismissClickListener(this, messageDialog));
		messageDialog.setCancelClickListener(new ApplyFinishExitClickListener(this, messageDialog));
	}
}
