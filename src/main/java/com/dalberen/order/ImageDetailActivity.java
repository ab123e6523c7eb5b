package com.dalberen.order;

import android.os.Bundle;
import android.view.View;

import com.dalberen.BaseFragmentActivity;
import com.dalberen.R;
import com.dalberen.framework.adapter.ImageDetailAdapter;
import com.dalberen.framework.widget.ImageViewPager;

import java.util.ArrayList;

/**
 * 订单图片详情Activity
 */
public class ImageDetailActivity extends BaseFragmentActivity implements View.OnClickListener{
	
	private ImageViewPager pager;
	private ImageDetailAdapter adapter;
	private ArrayList<String> imageUrls=new ArrayList<String>();
	
	/**
	 * Hands imageUrls to the adapter, so this must run after onCreate has read the passed list.
	 */
	private void initViewPager(){
		pager = (ImageViewPager) this.findViewById(R.id.my_pager);
		adapter = new ImageDetailAdapter(imageUrls);
		pager.setAdapter(adapter);
	}
	
	private void initTitleBar(){
		getTitleBar().setLeftText(R.string.go_back_title);
		getTitleBar().setTitleText(R.string.image_detail_title);
		getTitleBar().getLeftText().setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		switch(v.getId()){
		case R.id.menubar_left_textview:
			finish();
			break;
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setView(R.layout.activity_image_detail);
		// Runs before initViewPager so the adapter gets the passed list; without extras imageUrls
		// keeps its empty default list.
		if(getIntent()!=null&&getIntent().getExtras()!=null){
       	imageUrls=getIntent().getExtras().getStringArrayList("image_list");
		}
		initTitleBar();
		// 初始化图片浏览器
		initViewPager();
	}

}
