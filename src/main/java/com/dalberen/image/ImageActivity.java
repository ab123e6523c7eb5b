/*
 * Shows the images of one bucket in a grid, where up to maxSelectCount may be ticked. The bucket
 * and the limit come from the intent. The title bar shows how many paths the shared PictureCache
 * already holds against the limit, and ImageCountListener rewrites that text when the adapter
 * reports a new count. Confirming adds selected paths to PictureCache until it holds
 * maxSelectCount, then returns every selected path under "image_list" with result code 1 and
 * closes.
 */
package com.dalberen.image;

import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.View;
import android.widget.GridView;

import com.dalberen.BaseFragmentActivity;
import com.dalberen.R;
import com.dalberen.framework.adapter.ImageAdapter;
import com.dalberen.framework.bean.ImageBean;
import com.dalberen.framework.bean.ImageBucketBean;
import com.dalberen.framework.util.PictureCache;

import java.util.ArrayList;
import java.util.List;

public class ImageActivity extends BaseFragmentActivity implements View.OnClickListener {
    /**
     * Package-visible so ImageCountListener can read it when it rebuilds the title.
     */
    int maxSelectCount = 1;
    private GridView imageGridView;
    private List<ImageBean> images;
    private ImageAdapter imageAdapter;
    private com.dalberen.framework.request.AlbumRepository albumRepository;
    private String bucketName;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setView(R.layout.activity_image_select);
        // initData runs first because initTitleBar uses bucketName and maxSelectCount, and
        // initGridView uses images.
        initData();
        initTitleBar();
        initGridView();
    }

    private void initData() {
        if(getIntent() != null) {
            ImageBucketBean bean = (ImageBucketBean) getIntent().getSerializableExtra("image_list");
            if(bean != null) {
                images = bean.getImageList();
                bucketName = bean.getBucketName();
            }
            maxSelectCount = getIntent().getIntExtra("data",1);
        }
        albumRepository = com.dalberen.framework.request.AlbumRepository.getInstance();
        albumRepository.init(getApplicationContext());
    }

    private void initTitleBar() {
        getTitleBar().setTitleText(bucketName);
        getTitleBar().setLeftText(R.string.go_back_title);
        // The counter starts from the paths already cached: with two cached and a limit of 9, it
        // formats 2 and 9.
        String imageSelectNumber = String.format(getString(R.string.image_select_number_title), PictureCache.getPaths().size(),maxSelectCount);
        getTitleBar().setRightText(imageSelectNumber);
        getTitleBar().getLeftText().setOnClickListener(this);
        getTitleBar().getRightText().setOnClickListener(this);
    }

    private void initGridView() {
        imageGridView = (GridView) findViewById(R.id.image_gridview);
        // A transparent selector removes the default highlight drawn behind pressed grid cells.
        imageGridView.setSelector(new ColorDrawable(0));
        imageAdapter = new ImageAdapter(ImageActivity.this, images,maxSelectCount);
        imageGridView.setAdapter(imageAdapter);
        imageAdapter.setTextCallback(new ImageCountListener(this));
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.menubar_left_textview:  //return
                finish();
                break;
            case R.id.menubar_right_textview://确定
                confirmSelection();
                break;

            default:
                break;
        }
    }

    private void confirmSelection(){
        ArrayList<String> list = new ArrayList<>();
        list.addAll(imageAdapter.getSelectedPaths());
        // Example: with 1 path cached, a limit of 3 and 4 selected, the first 2 selected are added
        // and the other 2 are skipped.
        for(int i = 0; i < list.size(); i ++) {
            if(PictureCache.getPaths().size() < maxSelectCount) {
                PictureCache.getPaths().add(list.get(i));
            }
        }
        Intent intent = new Intent();
        // The result carries the full selection, not only the paths that fit into the cache.
        intent.putStringArrayListExtra("image_list",list);
        setResult(1,intent);
        finish();
    }

}
