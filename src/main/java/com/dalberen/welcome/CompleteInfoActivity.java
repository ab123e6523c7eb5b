/*
 * Screen where a new user enters province, city and area through AddressPicker, a detail address,
 * service skills from a grid plus a free-text order type, and an optional license photo. onCreate
 * builds the views and loads the skill list through CompleteInfoSkillsCallback. The next-step
 * button runs checkAndSubmit, which validates the fields and builds skillsText. It then either
 * uploads the license through CompleteInfoLicenseCallback or calls submitInfo(null) straight away.
 * The license image comes from AlbumActivity or the camera, is compressed, and its path stays in
 * licensePath until the delete button clears it.
 */
package com.dalberen.welcome;

import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import com.dalberen.BaseFragmentActivity;
import com.dalberen.R;
import com.dalberen.framework.adapter.ServiceSkillAdapter;
import com.dalberen.framework.adapter.ServiceSkillAdapter.onSkillSelectInterface;
import com.dalberen.framework.bean.ServiceSkillBean;
import com.dalberen.framework.bean.response.ResponseLicenseBean;
import com.dalberen.framework.bean.response.ResponseServiceSkillBean;
import com.dalberen.framework.bean.response.ResponseStatusBean;
import com.dalberen.framework.request.MerchantRegister;
import com.dalberen.framework.request.TechnicianRequest;
import com.dalberen.framework.util.ImageLoader;
import com.dalberen.framework.util.ImageUtils;
import com.dalberen.framework.util.NetworkUtils;
import com.dalberen.framework.util.PictureCache;
import com.dalberen.framework.util.ToastUtils;
import com.dalberen.framework.widget.CameraDialog;
import com.dalberen.framework.widget.CustomGridview;
import com.dalberen.framework.widget.picker.picker.AddressPicker;
import com.dalberen.image.AlbumActivity;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import pulltorefresh.library.PullToRefreshScrollView;

/**
 * @ClassName: CompleteInfoActivity.java
 * @Description: 完善信息的页面
 */
public class CompleteInfoActivity extends BaseFragmentActivity implements View.OnClickListener, onSkillSelectInterface {

    PullToRefreshScrollView refreshScrollView;
    TextView provinceView;
    TextView cityView;
    TextView areaView;
    private TextView detailView;
    private TextView orderTypeView;
    private CustomGridview skillGridView;
    private ImageView licenseImageView;
    private ImageButton licenseDeleteButton;
    /**
     * Holds the path of the compressed license image, or null when none is chosen; a non-empty
     * value makes checkAndSubmit upload before submitting.
     */
    private String licensePath;

    Button nextStepButton;

    /**
     * Nothing in this class assigns the codes and names below; checkAndSubmit and submitInfo only
     * read them.
     */
    String provinceCode;        //省的地区Code
    String cityCode;            //市的地区Code
    String areaCode;        //区的地区Code
    String provinceName;        //省的地址名
    String cityName;            //市的地址名
    String areaName;        //区的地址名
    private String detailAddress;   //街道路址名
    private String skillsText;       //技术员技能

    /**
     * This is the list handed to skillAdapter in initViews, and onSelect flips isSelect on its
     * items, which checkAndSubmit later reads.
     */
    ArrayList<ServiceSkillBean> skillList = new ArrayList<ServiceSkillBean>();
    ServiceSkillAdapter skillAdapter;

    /**
     * This count is passed to AlbumActivity as the "data" extra, and onActivityResult uses only
     * the first returned path.
     */
    public static final int IMAGE_MAX_COUNT = 1;
    /**
     * These two request codes tell onActivityResult whether a result came from the album or from
     * the camera.
     */
    private static final int REQUEST_IMAGE_CODE = 160;
    private static final int TAKE_PHOTO_CODE = 161;
    /**
     * Set by openCamera and read back for TAKE_PHOTO_CODE, because the camera writes into this
     * file. Kept in the saved state, as the screen may be made anew while the camera is open.
     */
    public File destination = null;

    /**
     * init titlebar
     */
    private void initTitleBar() {
        getTitleBar().setTitleText(R.string.complete_info_title);
        getTitleBar().setLeftText(R.string.go_back_title);
        getTitleBar().getLeftText().setOnClickListener(this);
    }

    /**
     * Sends the chosen address, the skills text and licenseSrc. checkAndSubmit passes null when no
     * license image is chosen.
     */
    final void submitInfo(String licenseSrc) {
        MerchantRegister merchantReg = new MerchantRegister();
        merchantReg.setRegionAndAddress(provinceCode, cityCode, areaCode, provinceName, cityName, areaName,
                detailAddress, skillsText, licenseSrc);
        merchantReg.submitNewUser(new CompleteInfoSubmitCallback(CompleteInfoActivity.this, ResponseStatusBean.class));
    }


    /**
     * initViews
     */
    private void initViews() {
        provinceView = (TextView) findViewById(R.id.info_address_province);
        provinceView.setOnClickListener(this);

        cityView = (TextView) findViewById(R.id.info_address_city);
        cityView.setOnClickListener(this);

        areaView = (TextView) findViewById(R.id.info_address_area);
        areaView.setOnClickListener(this);

        detailView = (TextView) findViewById(R.id.info_address_detail);
        skillGridView = (CustomGridview) findViewById(R.id.skill_gridview);
        orderTypeView = (TextView) findViewById(R.id.info_order_type);

        licenseImageView = (ImageView) findViewById(R.id.license_imageview);
        licenseImageView.setOnClickListener(this);
        licenseDeleteButton = (ImageButton) findViewById(R.id.license_delete_button);
        licenseDeleteButton.setOnClickListener(this);

        nextStepButton = (Button) findViewById(R.id.next_step_button);
        nextStepButton.setOnClickListener(this);

        refreshScrollView = (PullToRefreshScrollView) findViewById(R.id.refresh_scrollview);
        // A pull on the scroll view is handled by CompleteInfoRefreshListener, which gets this
        // activity.
        refreshScrollView.setOnRefreshListener(new CompleteInfoRefreshListener(this));

        skillAdapter = new ServiceSkillAdapter(this, skillList);
        skillAdapter.setSkillSelectListener(this);
        skillGridView.setAdapter(skillAdapter);
    }


    final void loadServiceSkills() {
        TechnicianRequest techRequest = new TechnicianRequest();
        techRequest.loadSkill(new CompleteInfoSkillsCallback(this, ResponseServiceSkillBean.class));
    }

    private void checkAndSubmit() {
        // The checks run in order (region names, then detail address, then skills); the first
        // missing item shows its toast and stops the submit.
        if (TextUtils.isEmpty(provinceName) || TextUtils.isEmpty(cityName) || TextUtils.isEmpty(areaName)) {
            ToastUtils.showToast(R.string.info_address_toast);
            return;
        }

        detailAddress = detailView.getText().toString();
        if (TextUtils.isEmpty(detailAddress)) {
            ToastUtils.showToast(R.string.info_address_detail_toast);
            return;
        }

        // Each selected name is followed by a comma, and the order type text is appended last; for
        // example, skills "A" and "B" with order type "C" give "A,B,C", and with no order type
        // they give "A,B,".
        String skillNames = "";
        for (ServiceSkillBean skillBean : skillList){
            if (skillBean.isSelect()){
                skillNames += skillBean.getName()+",";
            }
        }
        // This passes if at least one skill is selected or the order type text is non-empty.
        if(TextUtils.isEmpty(skillNames) && TextUtils.isEmpty(orderTypeView.getText().toString())){
            ToastUtils.showToast(R.string.info_other_type_toast);
            return;
        }
        skillsText = skillNames+orderTypeView.getText().toString();
        if (!TextUtils.isEmpty(licensePath)) {
            uploadLicense();
        }else{
            submitInfo(null);
        }
    }

    /**
     * 上传营业执照
     */
    private void uploadLicense(){
        MerchantRegister merchantReg = new MerchantRegister();
        merchantReg.setLicensePath(licensePath);
        merchantReg.uploadLicense(new CompleteInfoLicenseCallback(CompleteInfoActivity.this, ResponseLicenseBean.class));
    }

    /**
     * 打开相册
     */
    final void openAlbum() {
        // Asks the media scanner to look at external storage before the album opens: API 19 and
        // later sends ACTION_MEDIA_SCANNER_SCAN_FILE, and older versions send ACTION_MEDIA_MOUNTED
        // with the storage root.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            Intent i = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE);
            i.setData(Uri.fromFile(Environment.getExternalStorageDirectory()));
            sendBroadcast(i);
        } else {
            sendBroadcast(new Intent(Intent.ACTION_MEDIA_MOUNTED,
                    Uri.parse("file://" + Environment.getExternalStorageDirectory().getPath())));
        }
        Intent intent = new Intent(this, AlbumActivity.class);
        intent.putExtra("data", IMAGE_MAX_COUNT);
        startActivityForResult(intent, REQUEST_IMAGE_CODE);
    }

    final void openCamera() {
        // Without mounted external storage there is no folder to write the photo into, so a toast
        // is shown instead.
        if (!Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState())) {
            ToastUtils.showToast(R.string.order_open_camera_fail);
        } else {
            String fileFolder = Environment.getExternalStorageDirectory() + "/dalberen/image";
            File file = new File(fileFolder);
            if (!file.exists()) {
                file.mkdirs();
            }

            // The timestamp in the file name gives each capture its own file.
            destination = new File(fileFolder, "cache_pic" + System.currentTimeMillis() + ".jpg");
            if (!destination.exists()) {
                try {
                    // If the empty file cannot be created, the method returns and the camera is
                    // not opened.
                    destination.createNewFile();
                } catch (IOException e1) {
                    e1.printStackTrace();
                    return;
                }
            }
            Intent in = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
            // EXTRA_OUTPUT makes the camera write the image into destination, so the
            // TAKE_PHOTO_CODE branch reads that file and not the result intent.
            in.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(destination));
            startActivityForResult(in, TAKE_PHOTO_CODE);
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // A resultCode of 0 (RESULT_CANCELED) shows the cancel toast for either request and skips
        // all handling, including the super call.
        if (resultCode == 0) {
            ToastUtils.showToast(R.string.image_select_cancel_toast);
        } else {
            switch (requestCode) {
                case REQUEST_IMAGE_CODE:
                    // The album result is used only when resultCode is 1, and only its first path
                    // is used.
                    if (resultCode == 1 && data != null) {
                        List<String> outputList = data.getStringArrayListExtra("image_list");
                        if (outputList != null && outputList.size() > 0) {
                            // licensePath takes the path of the File that compressImage returns,
                            // not the path that was picked.
                            File file = ImageUtils.compressImage(outputList.get(0));
                            licensePath = file.getPath();
                            int width = getResources().getDimensionPixelSize(R.dimen.image_gridview_item_width);
                            int height = getResources().getDimensionPixelSize(R.dimen.image_gridview_item_height);
                            ImageLoader.getInstance().loadLocalFile(licensePath, licenseImageView, width, height);

                            // Disabling the image view blocks another pick; the delete button
                            // enables it again and restores the placeholder icon.
                            licenseImageView.setEnabled(false);
                            licenseDeleteButton.setVisibility(View.VISIBLE);
                        }
                    }
                    break;

                case TAKE_PHOTO_CODE:
                    if (destination != null && destination.exists()) {
                        File file = ImageUtils.compressImage(destination.getPath());
                        licensePath = file.getPath();
                        // Only camera images are recorded in PictureCache, whose path list is
                        // cleared on delete and in onDestroy.
                        PictureCache.getPaths().add(licensePath);
                        int width = getResources().getDimensionPixelSize(R.dimen.image_gridview_item_width);
                        int height = getResources().getDimensionPixelSize(R.dimen.image_gridview_item_height);
                        ImageLoader.getInstance().loadLocalFile(licensePath, licenseImageView, width, height);

                        licenseImageView.setEnabled(false);
                        licenseDeleteButton.setVisibility(View.VISIBLE);
                        break;
                    }
                    // If the camera file is missing, the method returns here and
                    // super.onActivityResult is not called.
                    return;
                default:
                    break;
            }
            super.onActivityResult(requestCode, resultCode, data);
        }
    }

    public void onAddressPicker() {
        AddressPicker picker = new AddressPicker(this);
        CompleteInfoAddressPickListener listener = new CompleteInfoAddressPickListener(this);
        picker.setOnAddressPickListener(listener);
        picker.show();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.menubar_left_textview:
                finish();
                break;

            case R.id.info_address_province:
            case R.id.info_address_city:
            case R.id.info_address_area:
                // All three region views are disabled so further taps cannot open more pickers
                // while one is shown.
                provinceView.setEnabled(false);
                cityView.setEnabled(false);
                areaView.setEnabled(false);

                onAddressPicker();
                break;

            case R.id.next_step_button:
                // checkNetwork(true) gates the submit, so with no network nothing is validated or
                // sent.
                if (NetworkUtils.checkNetwork(true)) {
                    checkAndSubmit();
                }
                break;

            case R.id.license_imageview:
                showCameraDialog();
                break;

            case R.id.license_delete_button:
                // This clears the whole shared PictureCache list, not only licensePath.
                PictureCache.getPaths().clear();
                licensePath = null;

                licenseImageView.setEnabled(true);
                licenseImageView.setImageResource(R.drawable.add_license_photo_icon);
                licenseDeleteButton.setVisibility(View.GONE);
                break;

            default:
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setView(R.layout.activity_complete_info);

        initTitleBar();

        initViews();
        loadServiceSkills();
        // Restoring in onCreate is early enough, because Android delivers onActivityResult only
        // after onCreate has run.
        if (savedInstanceState != null && savedInstanceState.getString("destination") != null) {
            destination = new File(savedInstanceState.getString("destination"));
        }
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        if (destination != null) {
            outState.putString("destination", destination.getPath());
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        PictureCache.getPaths().clear();
    }

    @Override
    public void onSelect(int position, boolean select) {
        // Positions at or past skillList.size() are ignored.
        if (skillList != null && skillList.size() > position) {
            skillList.get(position).setSelect(select);
        }
    }

    public void showCameraDialog() {
        final CameraDialog dialog = new CameraDialog(this);
        dialog.show();
        dialog.setOpenCameraClickListener(new CameraTakePhotoClickListener(CompleteInfoActivity.this, dialog));
        dialog.setSelectPhotoClickListener(new CameraPickAlbumClickListener(CompleteInfoActivity.this, dialog));
    }
}
