/*
 * Screen for submitting an on-site repair for an order. It lists the service items from the
 * template and, when the template has image slots, lets the user fill each slot from the album
 * (request 160) or the camera (request 161). An edited service returned under request 1 replaces
 * the item with the same id and sets modified. Submit turns serviceList into JSON and refuses if
 * every count is zero. It then submits straight away with an empty image string, or goes through
 * uploadImages, which first uploads changed images or else sends the existing URLs joined by "||".
 */
package com.dalberen.order;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.text.Html;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.alibaba.fastjson.JSONArray;
import com.dalberen.BaseFragmentActivity;
import com.dalberen.R;
import com.dalberen.framework.adapter.UploadImageAdapter;
import com.dalberen.framework.adapter.UploadImageAdapter.onImageClickListener;
import com.dalberen.framework.adapter.UploadServiceAdapter;
import com.dalberen.framework.bean.DetailBean;
import com.dalberen.framework.bean.ImagePathBean;
import com.dalberen.framework.bean.OrderServiceTemplateBean;
import com.dalberen.framework.bean.UploadImageBean;
import com.dalberen.framework.bean.UploadServiceBean;
import com.dalberen.framework.bean.response.ResponseImagePathBean;
import com.dalberen.framework.bean.response.ResponseStatusBean;
import com.dalberen.framework.request.OrderAction;
import com.dalberen.framework.util.ImageUtils;
import com.dalberen.framework.util.NetworkUtils;
import com.dalberen.framework.util.PictureCache;
import com.dalberen.framework.util.ToastUtils;
import com.dalberen.framework.view.OrderDealButton;
import com.dalberen.framework.widget.CameraDialog;
import com.dalberen.framework.widget.CustomListview;
import com.dalberen.image.AlbumActivity;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

public class SubmitServiceActivity extends BaseFragmentActivity implements View.OnClickListener,
        onImageClickListener {

    /**
     * Machine count from the intent, 0 when the extra is absent; both header texts show it.
     */
    private int machineNumber;

    private String orderId;

    private String orderServiceNumber;

    /**
     * Replaced by the template's repair info when a template arrives. It is serialized as the
     * service JSON, and edited items are swapped into it in place.
     */
    private ArrayList<UploadServiceBean> serviceList = new ArrayList<UploadServiceBean>();

    /**
     * Image slots from the template, passed to the image adapter; whether it is empty decides if
     * the image section and image upload are used at all.
     */
    ArrayList<UploadImageBean> imageList = new ArrayList<UploadImageBean>();

    /**
     * File the camera writes into; request 161 reads the captured picture back from it.
     */
    private File photoFile = null;

    private CustomListview machineListView;

    private CustomListview imageListView;

    private TextView machineCountText;

    private TextView reminderTitleText;

    private UploadServiceAdapter machineAdapter;

    private UploadImageAdapter imageAdapter;

    private LinearLayout uploadImageLayout;

    OrderDealButton submitButton;

    private OrderServiceTemplateBean serviceTemplate;

    /**
     * Slot that the album or camera result is written into; -1 until a slot is tapped.
     */
    private int clickedImagePosition = -1;

    /**
     * Set when a service edit comes back; it allows a submit with no changed images and makes back
     * ask before discarding.
     */
    private boolean modified = false;

    List<ImagePathBean> imagePathList = new ArrayList<ImagePathBean>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setView(R.layout.activity_submit_service);
        if (getIntent() != null) {
            // initViews reads the skills from serviceTemplate, so the "data" extra must be
            // present.
            serviceTemplate = (OrderServiceTemplateBean) getIntent().getSerializableExtra("data");
            orderId = getIntent().getStringExtra("order_id");
            machineNumber = getIntent().getIntExtra("order_machine_number", 0);
            orderServiceNumber = getIntent().getStringExtra("order_service_number");
            // The template's lists replace the empty defaults; a null imageList is later handled
            // like having no image slots.
            if (serviceTemplate != null) {
                serviceList = serviceTemplate.getRepairInfo();
                imageList = serviceTemplate.getPicInfo();
            }
        }
        // The camera app may outlive this screen; its file and slot come back with the state.
        if (savedInstanceState != null) {
            if (savedInstanceState.getString("photo_file") != null) {
                photoFile = new File(savedInstanceState.getString("photo_file"));
            }
            clickedImagePosition = savedInstanceState.getInt("clicked_image_position", -1);
        }
        initTitleBar();
        initViews();
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Stores the path and slot that onCreate restores, so a camera result that arrives after
        // recreation still finds both.
        if (photoFile != null) {
            outState.putString("photo_file", photoFile.getPath());
        }
        outState.putInt("clicked_image_position", clickedImagePosition);
    }

    private void initViews() {
        // first is machine count TextView
        machineCountText = (TextView) findViewById(R.id.order_machine_count);
        // The format string takes the machine count and the template's skills; any HTML markup in
        // it is rendered by Html.fromHtml.
        String countString = String.format(getString(R.string.order_machine_count_title),
                String.valueOf(machineNumber), serviceTemplate.getSkills());
        machineCountText.setText(Html.fromHtml(countString));
        // second is machine reminder title
        reminderTitleText = (TextView) findViewById(R.id.order_machine_reminder_title);
        String reminderString = String.format(getString(R.string.order_machine_reminder_title),
                String.valueOf(machineNumber));
        reminderTitleText.setText(Html.fromHtml(reminderString));
        // third is machine list view and its footer
        View machineListFooter = LayoutInflater.from(this).inflate(R.layout.activity_upload_service_footer, null);
        machineListView = (CustomListview) findViewById(R.id.machine_listview);
        // The footer is added before setAdapter so that the list includes it.
        machineListView.addFooterView(machineListFooter);
        machineAdapter = new UploadServiceAdapter(this, serviceList);
        machineListView.setAdapter(machineAdapter);
        // fourth is image list view and its footer
        imageListView = (CustomListview) findViewById(R.id.image_listview);
        View imageListFooter = LayoutInflater.from(this).inflate(R.layout.activity_upload_image_footer, null);
        // fifth is submit button
        submitButton = (OrderDealButton) findViewById(R.id.submit_button);
        submitButton.setOnClickListener(this);
        // make some element gone if no images to upload
        uploadImageLayout = (LinearLayout) findViewById(R.id.upload_image_view);
        // With no image slots the upload section is hidden and its footer is never added; the
        // adapter is still attached to the list.
        if (imageList == null || imageList.size() <= 0) {
            uploadImageLayout.setVisibility(View.GONE);
        } else {
            uploadImageLayout.setVisibility(View.VISIBLE);
            imageListView.addFooterView(imageListFooter);
        }
        imageAdapter = new UploadImageAdapter(this, imageList);
        imageAdapter.setOnImageClickListener(this);
        imageListView.setAdapter(imageAdapter);
    }

    /**
     * Checks that every image slot is filled, then branches. If any image changed, the changed
     * images are uploaded through SubmitServiceImageUploadCallback, which receives serviceJson. If
     * none changed but a service edit exists, the existing URLs are submitted directly. If nothing
     * changed at all, a reminder is shown.
     */
    private void uploadImages(final String serviceJson) {
        // Without an adapter or an order id nothing can be sent, so a generic error toast is
        // shown.
        if (imageAdapter == null || TextUtils.isEmpty(orderId)) {
            ToastUtils.showToast(R.string.error_message);
            return;
        }
        ArrayList<UploadImageBean> images = imageAdapter.getImages();
        // With no slots the method returns without any message.
        if (images == null || images.size() < 1) {
            return;
        }
        OrderAction action = new OrderAction(orderId);
        int filledImageCount = 0;
        List<String> uploadImages = new ArrayList<String>();
        for (UploadImageBean image : images) {
            if (image == null) {
                continue;
            }
            if (!TextUtils.isEmpty(image.getExistOriginalUrl())) { // image has been set
                filledImageCount++;
                // Only slots whose modify flag is 1 are queued for upload; other slots with a URL
                // still count as filled.
                if (image.getModifyFlag() == 1) {
                    uploadImages.add(image.getExistOriginalUrl());
                }
            }
        }
        // filledImageCount counts only non-null slots that have a URL, so a null slot also fails
        // this check.
        if (filledImageCount != images.size()) { // need to add all images
            ToastUtils.showToast(R.string.order_upload_image_add_all_img);
            return;
        } else {
            if (uploadImages.size() < 1) { // no images has been modified
                // No edited service combined with no changed image counts as nothing to send.
                if (!modified) {
                    ToastUtils.showToast(R.string.upload_image_no_modify_reminder);
                } else {
                    String imageJson = "";
                    // Joins the URLs from imageList with "||" between entries and none at the end;
                    // e.g. URLs a, b, c give "a||b||c".
                    for (int i = 0; i < imageList.size(); i++) {
                        imageJson += imageList.get(i).getExistOriginalUrl();
                        if (i != imageList.size() - 1) {
                            imageJson += "||";
                        }
                    }
                    submitService(imageJson, serviceJson);
                }
            } else {
                action.setImageFiles(uploadImages);
                // The changed images are uploaded first; the callback receives the same
                // serviceJson that the direct path passes to submitService.
                action.uploadImages(new SubmitServiceImageUploadCallback(this,
                        ResponseImagePathBean.class, serviceJson));
            }
        }

    }

    /**
     * Sends the image paths, the service JSON, the service number and the template's repair id in
     * one request; SubmitServiceCallback handles the outcome.
     */
    final void submitService(final String imagePaths, final String serviceJson) {
        OrderAction action = new OrderAction(orderId);
        action.submitOndoorRepairImage(imagePaths, serviceJson, orderServiceNumber,
                serviceTemplate.getRepairId(), new SubmitServiceCallback(this,
                        ResponseStatusBean.class));
    }

    private void initTitleBar() {
        getTitleBar().setLeftText(R.string.go_back_title);
        getTitleBar().getLeftText().setOnClickListener(this);
        getTitleBar().setTitleText(R.string.submit_service_title);
        getTitleBar().showDivider();
    }

    final void openAlbum() {
        // Asks the media scanner to refresh external storage so that recent pictures appear in the
        // album. KitKat and later send a scan-file broadcast, and older releases send the
        // media-mounted broadcast.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            Intent mediaScanIntent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE);
            Uri contentUri = Uri.fromFile(Environment.getExternalStorageDirectory());
            mediaScanIntent.setData(contentUri);
            sendBroadcast(mediaScanIntent);
        } else {
            sendBroadcast(new Intent(Intent.ACTION_MEDIA_MOUNTED, Uri.parse("file://"
                    + Environment.getExternalStorageDirectory().getPath())));
        }
        // The shared path cache is cleared before the album opens; its result comes back under
        // request 160.
        PictureCache.getPaths().clear();
        Intent intent = new Intent(this, AlbumActivity.class);
        intent.putExtra("data", 1);
        startActivityForResult(intent, 160);
    }

    final void openCamera() {
        String state = Environment.getExternalStorageState();
        if (Environment.MEDIA_MOUNTED.equals(state)) {
            // Pictures go to a dalberen/image folder on external storage, created when missing;
            // the millisecond timestamp gives each capture its own file name.
            final String folder = Environment.getExternalStorageDirectory() + "/dalberen/image";
            File dir = new File(folder);
            if (!dir.exists()) {
                dir.mkdirs();
            }
            photoFile = new File(folder, "cache_pic" + System.currentTimeMillis() + ".jpg");
            if (!photoFile.exists()) {
                try {
                    // If the file cannot be created, the camera is not launched.
                    photoFile.createNewFile();
                } catch (IOException e) {
                    e.printStackTrace();
                    return;
                }
            }
            Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
            // The camera writes the full picture into photoFile, which request 161 reads back
            // from.
            intent.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(photoFile));
            startActivityForResult(intent, 161);
        } else {
            ToastUtils.showToast(R.string.order_open_camera_fail);
            return;
        }
    }

    /**
     * Returns false at the first detail of any service whose count is above zero. An empty or null
     * list, or counts that are all zero, give true; e.g. counts 0,0 in one service and 1 in the
     * next give false at the 1.
     */
    public boolean isServiceEmpty() {
        boolean isEmpty = true;
        if (serviceList == null || serviceList.size() == 0) {
            isEmpty = true;
        } else {
            for (int i = 0; i < serviceList.size(); i++) {
                ArrayList<DetailBean> details = serviceList.get(i).getDetail();
                if (details != null && details.size() > 0) {
                    for (DetailBean bean : details) {
                        if (bean.getCount() > 0) {
                            return false;
                        }
                    }
                    isEmpty = true;
                }
            }
        }
        return isEmpty;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent intent) {
        // A cancelled album or camera leaves the slot as it was.
        if (resultCode == Activity.RESULT_CANCELED) {
            return;
        }
        String path = "";
        switch (requestCode) {
            case 160:
                // The album result needs result code 1 and exactly one path. The picked picture is
                // compressed, and the path of the compressed copy goes into the clicked slot. An
                // empty list is ignored, and more than one path throws.
                if (resultCode == 1 && intent != null) {
                    List<String> paths = intent.getStringArrayListExtra("image_list");
                    if (paths == null || paths.size() == 0) {
                        return;
                    } else if (paths.size() == 1){
                        path = ImageUtils.compressImage(paths.get(0)).getPath();
                        if (imageAdapter != null) {
                            imageAdapter.updateExistUrl(clickedImagePosition, path);
                        }
                    } else {
                        throw new IllegalArgumentException("max image size is 1");
                    }
                }
                break;
            case 161:
                // The camera result is read from photoFile, which onCreate may have restored from
                // saved state; a missing file is ignored.
                if (photoFile == null || !photoFile.exists()) {
                    return;
                }
                path = photoFile.getPath();
                path = ImageUtils.compressImage(path).getPath();
                if (imageAdapter != null) {
                    imageAdapter.updateExistUrl(clickedImagePosition, path);
                }
                break;
            case 1:
                // modified is set as soon as the extra is present, even when no item matches. The
                // first item with the same id is then replaced and the list redrawn, and returning
                // there skips the super call below.
                if(intent != null && intent.hasExtra("data")){
                    modified = true;
                    UploadServiceBean newServiceBean 
                            = (UploadServiceBean) intent.getSerializableExtra("data");
                    if (newServiceBean == null || serviceList == null) {
                        return;
                    }
                    for(int i = 0; i < serviceList.size(); i++){
                        if(serviceList.get(i) == null){
                            continue;
                        }
                        if(newServiceBean.getId() == serviceList.get(i).getId()){
                            serviceList.set(i, newServiceBean);
                            machineAdapter.notifyDataSetChanged();
                            return;
                        }
                    }
                }
                break;
            default:
                break;
        }
        super.onActivityResult(requestCode, resultCode, intent);
    }

    @Override
    protected void onBackKeyDown() {
        // ask before dropping modified images or services
        if (imageList != null && imageList.size() > 0) {
            if (imageAdapter != null) {
                ArrayList<UploadImageBean> images = imageAdapter.getImages();
                if (images != null && images.size() > 0) {
                    List<String> existImages = new ArrayList<String>();
                    for (UploadImageBean bean : images) {
                        if (bean == null) {
                            continue;
                        }
                        // A slot whose modify flag is 1 counts as an unsaved change.
                        if (bean.getModifyFlag() == 1) {
                            existImages.add(bean.getExistOriginalUrl());
                        }
                    }
                    if (existImages.size() > 0 || modified) {
                        showDropMessageDialog();
                        return;
                    }
                }
            }
        } else if (modified) {
            showDropMessageDialog();
            return;
        }
        // Leaving also clears the shared path cache used by the album.
        PictureCache.getPaths().clear();
        finish();
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.menubar_left_textview:
                onBackKeyDown();
                break;
            case R.id.submit_button:
                // Without a network nothing is sent.
                if (!NetworkUtils.isNetworkAvailable(true)) {
                    return;
                }
                // The JSON is built once and used by both submit paths.
                String serviceJson = JSONArray.toJSONString(serviceList);
                if (isServiceEmpty()) {
                    ToastUtils.showToast(R.string.upload_image_service_empty);
                    return;
                }
                // With no image slots the service is submitted with an empty image string, which
                // skips the fill and change checks in uploadImages.
                if (imageList == null || imageList.size() <= 0) {
                    submitService("", serviceJson);
                } else {
                    uploadImages(serviceJson);
                }
                break;
            default:
                break;
        }
    }

    @Override
    public void onImageClick(int position) {
        // The tapped slot is remembered before the dialog opens, because the album and camera
        // results are written into clickedImagePosition.
        clickedImagePosition = position;
        CameraDialog dialog = new CameraDialog(this);
        dialog.show();
        dialog.setOpenCameraClickListener(new SubmitServiceCameraClickListener(this, dialog));
        dialog.setSelectPhotoClickListener(new SubmitServiceAlbumClickListener(this, dialog));
    }
}
