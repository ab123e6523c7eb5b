/*
 * Caches the single text view of a SkillItemAdapter row.
 */
package com.dalberen.framework.adapter;

import android.widget.TextView;

public class SkillItemViewHolder {
	final SkillItemAdapter adapter;
	
	TextView nameView;
	
	public SkillItemViewHolder(SkillItemAdapter adapter) { this.adapter = adapter; }
}
