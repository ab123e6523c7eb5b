/*
 * Toggles a skill row when tapped. It reads the ServiceSkillViewHolder from the tapped view's tag
 * and the row position from the name view's tag. It then flips the check box and switches the text
 * color and background between the selected and unselected resources. If the adapter's
 * skillSelectListener is set, it reports the new state.
 */
package com.dalberen.framework.adapter;

import android.view.View;

import com.dalberen.R;

class ServiceSkillClickListener implements View.OnClickListener {
	
	final ServiceSkillAdapter adapter;
	
	ServiceSkillClickListener(ServiceSkillAdapter adapter) { this.adapter = adapter; }

	@Override
	public void onClick(View v) {
		ServiceSkillViewHolder viewHolder = (ServiceSkillViewHolder) v.getTag();
		if (null != viewHolder && null != adapter.context) {
			// The name view's tag must hold the position as an Integer, or this cast fails.
			int checkPosition = (Integer) viewHolder.nameView.getTag();
			// The listener receives the new state: a box that was checked reports false, and an
			// unchecked one reports true.
			if (viewHolder.checkBox.isChecked()) {
				viewHolder.checkBox.setChecked(false);
				viewHolder.nameView.setTextColor(adapter.context.getResources().getColor(R.color.checkbox_with_text_unselect_color));
				if (null != adapter.skillSelectListener) {
					adapter.skillSelectListener.onSelect(checkPosition, false);
				}
				viewHolder.rootLayout.setBackgroundResource(R.drawable.skill_item_unselect_background);
			} else {
				viewHolder.checkBox.setChecked(true);
				viewHolder.nameView.setTextColor(adapter.context.getResources().getColor(R.color.checkbox_with_text_select_color));
				if (null != adapter.skillSelectListener) {
					adapter.skillSelectListener.onSelect(checkPosition, true);
				}
				viewHolder.rootLayout.setBackgroundResource(R.drawable.skill_item_select_background);
			}
		}
	}

}
