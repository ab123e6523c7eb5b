package com.dalberen.framework.adapter;

public interface ServiceSkillAdapter$onSkillSelectInterface {

	/**
	 * Reports a row position and whether that row is selected.
	 */
	public void onSelect(int position, boolean isSelect);
}
