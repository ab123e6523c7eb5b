/*
 * Lists order history records, each row showing a one-character badge from the operator name, the
 * name in brackets before the content, the time and an optional nested image grid. The first row
 * is highlighted with its own badge background and green text. Image lists come from the record's
 * img and img_s strings, split on "||"; img_s supplies the images shown and img the urls
 * ImageGridAdapter prefers when a cell is tapped.
 */
package com.dalberen.framework.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.dalberen.R;
import com.dalberen.framework.bean.OrderRecordBean;
import com.dalberen.framework.widget.CustomGridview;

import java.util.ArrayList;
import java.util.List;

public class OrderRecordAdapter extends BaseAdapter {
	
	private Context context;
	private List<OrderRecordBean> records;
	
	public OrderRecordAdapter(Context context, List<OrderRecordBean> records) {
		super();
		this.context = context;
		this.records = records;
	}

	/* 图片地址以 "||" 分隔 */
	private ArrayList<String> splitImageUrls(String imgs) {
		// Returns null for null or empty input. Example: "a.jpg||b.jpg" gives [a.jpg, b.jpg] and a
		// string without "||" gives one element; split drops trailing empty pieces, so "||" alone
		// yields none and null is returned.
		if (imgs == null || TextUtils.isEmpty(imgs))
			return null;
		String[] imgArray = imgs.split("\\|\\|");
		ArrayList<String> imageUrls = new ArrayList<String>();
		if (imgArray != null && imgArray.length > 0) {
			for (int i = 0; i < imgArray.length; i++) {
				imageUrls.add(imgArray[i]);
			}
			return imageUrls;
		}
		return null;
	}
	
	@Override
	public int getCount() {
		return records == null? 0 : records.size();
	}

	@Override
	public Object getItem(int position) {
		return (records == null || records.size() == 0) ? null : records.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		OrderRecordViewHolder holder = null;
		
		// New rows inflate order_record_item and keep its views in an OrderRecordViewHolder tag.
		if (convertView == null) {
			holder = new OrderRecordViewHolder(this);
			convertView = View.inflate(context, R.layout.order_record_item, null);
			holder.operatorView = (TextView) convertView.findViewById(R.id.order_operator);
			holder.contentView = (TextView) convertView.findViewById(R.id.order_content);
			holder.timeView = (TextView) convertView.findViewById(R.id.order_ctime);
			holder.imageGrid = (CustomGridview) convertView.findViewById(R.id.course_image_gridview);
			convertView.setTag(holder);
		} else {
			holder = (OrderRecordViewHolder) convertView.getTag();
		}
		
		OrderRecordBean bean = records.get(position);
		// The badge shows the first character of the name. An empty name shows no badge, and
		// getName must not return null.
		if (bean.getName().length() >= 1) {
			holder.operatorView.setText(bean.getName().substring(0, 1));
			if (position == 0) {
				holder.operatorView.setBackgroundResource(R.drawable.order_record_title_text_background);
			} else {
				holder.operatorView.setBackgroundResource(R.drawable.order_record_title_text_normal_background);
			}
		} else {
			// Both text and background are cleared so a recycled row drops a previous badge.
			holder.operatorView.setText("");
			holder.operatorView.setBackgroundResource(0);
		}
		
		// Row 0 uses the green theme colour for content and time and later rows the record colour;
		// both branches set colours because rows are recycled.
		if (position == 0) {
			holder.contentView.setTextColor(context.getResources().getColor(R.color.theme_green_color));
			holder.timeView.setTextColor(context.getResources().getColor(R.color.theme_green_color));
		} else {
			holder.contentView.setTextColor(context.getResources().getColor(R.color.order_record_content_color));
			holder.timeView.setTextColor(context.getResources().getColor(R.color.order_record_content_color));
		}
		
		holder.contentView.setText("【" + bean.getName() + "】" + bean.getContent());
		holder.timeView.setText(bean.getCtime());
		
		// Each bind builds a new ImageGridAdapter; the grid is shown only when img_s yields at
		// least one url, even if img yields null.
		ArrayList<String> imgList = splitImageUrls(bean.getImg());
		ArrayList<String> imgsList = splitImageUrls(bean.getImg_s());
		if (imgsList != null && imgsList.size() > 0) {
			ImageGridAdapter adapter = new ImageGridAdapter(context, imgsList, imgList);
			holder.imageGrid.setAdapter(adapter);
			holder.imageGrid.setVisibility(View.VISIBLE);
		} else {
			holder.imageGrid.setVisibility(View.GONE);
		}
		
		return convertView;
	}
	
}
