/*
 * Caches the name text, check box and root layout of one ServiceSkillAdapter row, which the click
 * listener restyles on each toggle.
 */
package com.dalberen.framework.adapter;

import android.widget.CheckBox;
import android.widget.RelativeLayout;
import android.widget.TextView;

public class ServiceSkillViewHolder {
	
	final ServiceSkillAdapter adapter;
	
	TextView nameView;
	CheckBox checkBox;
	RelativeLayout rootLayout;
	
	public ServiceSkillViewHolder(ServiceSkillAdapter adapter) { this.adapter = adapter; }
}
