/*
 * Shows each SkillBean as a single text row holding its short title. The row's SkillItemViewHolder
 * is reused from the view tag.
 */
package com.dalberen.framework.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.dalberen.R;
import com.dalberen.framework.bean.SkillBean;

import java.util.List;

public class SkillItemAdapter extends BaseAdapter {
	private Context context;
	private List<SkillBean> skillList;
	
	public SkillItemAdapter(Context context, List<SkillBean> skillList) {
		this.context = context;
		this.skillList = skillList;
	}

	@Override
	public int getCount() {
		return null == skillList ? 0 : skillList.size();
	}

	@Override
	public Object getItem(int position) {
		return null == skillList || skillList.size() == 0 ? null : skillList.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		SkillItemViewHolder holder = null;
		
		if (convertView == null){
			convertView = View.inflate(context, R.layout.skill_item, null);
			holder = new SkillItemViewHolder(this);
			// The short title goes into the layout view whose id is time.
			holder.nameView = (TextView)convertView.findViewById(R.id.time);
			convertView.setTag(holder);
		}else{
			holder = (SkillItemViewHolder)convertView.getTag();
		}
		
		// The list and each entry are read with no null checks, so every entry must be non-null by
		// the time its row is drawn.
		holder.nameView.setText(skillList.get(position).getShort_title());
	
		return convertView;
	}

	
}
