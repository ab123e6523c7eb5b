/*
 * Lists service skills as checkbox rows. When a selected list is given, a row is selected if a
 * skill with the same name is in that list; otherwise the row follows the skill's own select flag.
 * In selected-list mode every bind also reports the row's state to the select listener, so the
 * listener hears about rows as they are drawn and again on each redraw. Rows reuse a holder in the
 * view tag. Each bind stores the position on the name view's tag and attaches a new click listener
 * built from this adapter.
 */
package com.dalberen.framework.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.dalberen.R;
import com.dalberen.framework.bean.ServiceSkillBean;

import java.util.List;

public class ServiceSkillAdapter extends BaseAdapter {

	private List<ServiceSkillBean> skills;
	private List<ServiceSkillBean> selectedSkills;
	Context context;
	
	onSkillSelectInterface skillSelectListener;
	
	/**
	 * With this constructor selectedSkills stays null, so getView draws each row from its skill's
	 * select flag and never calls onSelect.
	 */
	public ServiceSkillAdapter(Context context, List<ServiceSkillBean> skills) {
		super();
		this.context = context;
		this.skills = skills;
    }

	/**
	 * Selection is matched by name, so the selected list may hold different objects from dataList.
	 */
	public ServiceSkillAdapter(Context context, List<ServiceSkillBean> dataList, List<ServiceSkillBean> selectedList) {
		this.context = context;
		this.skills = dataList;
		this.selectedSkills = selectedList;
    }

	public void setSkillSelectListener(onSkillSelectInterface l) {
		this.skillSelectListener = l;
	}

	@Override
	public int getCount() {
		return skills == null ? 0 : skills.size();
	}
	
	@Override
	public Object getItem(int position) {
		return skills == null || skills.size() == 0 ? null : skills.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ServiceSkillViewHolder holder = null;
		if(convertView == null) {
			holder = new ServiceSkillViewHolder(this);
			convertView = View.inflate(context, R.layout.widget_checkbox_with_text, null);
			holder.rootLayout = (RelativeLayout)convertView.findViewById(R.id.background);
	        holder.nameView = (TextView)convertView.findViewById(R.id.text);
	        holder.checkBox = (CheckBox)convertView.findViewById(R.id.checkbox);
	        convertView.setTag(holder);
		}
		else
	        holder = (ServiceSkillViewHolder)convertView.getTag();
		
        // The tag is overwritten on each bind, so a recycled row reports the position it now
        // shows.
        holder.nameView.setText(skills.get(position).getName());
        holder.nameView.setTag(position);
        // Without a selected list the checkbox, colour and background follow the skill's select
        // flag.
        if(selectedSkills != null) {
	        boolean hasSelect = false;
	        for(ServiceSkillBean bean: selectedSkills) {
	        	// Null entries are skipped, and the loop runs to the end of the list. Example:
	        	// with selected [A, C], the rows named A and C are checked and B is not.
	        	if(bean != null && bean.getName().equals(skills.get(position).getName()))
	        		hasSelect = true;
	        }
	        if(hasSelect) {
	        	holder.checkBox.setChecked(true);
	        	holder.nameView.setTextColor(context.getResources().getColor(R.color.checkbox_with_text_select_color));
	        	// Fired from getView, so it runs for each row bound, not only on clicks, and may
	        	// repeat for the same position as the list scrolls.
	        	if(skillSelectListener != null)
	        		skillSelectListener.onSelect(position, true);
	        	holder.rootLayout.setBackgroundResource(R.drawable.skill_item_select_background);
	        } else {
	        	holder.checkBox.setChecked(false);
	        	holder.nameView.setTextColor(context.getResources().getColor(R.color.checkbox_with_text_unselect_color));
	        	if(skillSelectListener != null)
	        		skillSelectListener.onSelect(position, false);
	        	holder.rootLayout.setBackgroundResource(R.drawable.skill_item_unselect_background);
	        }
        } else {
        	// Checkbox, colour and background are all reset from the flag, so nothing carries over
        	// from a recycled row.
        	boolean select = skills.get(position).isSelect();
        	holder.checkBox.setChecked(select);
        	holder.nameView.setTextColor(context.getResources().getColor(select ? R.color.checkbox_with_text_select_color : R.color.checkbox_with_text_unselect_color));
        	holder.rootLayout.setBackgroundResource(select ? R.drawable.skill_item_select_background : R.drawable.skill_item_unselect_background);
        }
        convertView.setOnClickListener(new ServiceSkillClickListener(this));
		return convertView;
	}

	public interface onSkillSelectInterface {

		public void onSelect(int position, boolean isSelect);
	}
}
