/*
 * Updates AddSkillsActivity's next button as the order-type text changes, enabling it only when
 * hasSelectedSkill reports a selected skill.
 */
package com.dalberen.welcome;

import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;

class SkillsTextWatcher implements TextWatcher{

    final AddSkillsActivity activity;

    SkillsTextWatcher(AddSkillsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void afterTextChanged(Editable s) {
        // Here the button is updated only when the text is non-empty; an empty field keeps the
        // state that onTextChanged just set.
        if(!TextUtils.isEmpty(activity.typeEdit.getText().toString())){
            if(activity.hasSelectedSkill()){
                activity.nextButton.setEnabled(true);
            }else{
                activity.nextButton.setEnabled(false);
            }
        }
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count,
                                  int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        // Both branches give the same result: the button follows hasSelectedSkill alone, whatever
        // the text holds.
        if(TextUtils.isEmpty(activity.typeEdit.getText().toString()) ){
            if(activity.hasSelectedSkill()){
                activity.nextButton.setEnabled(true);
            }else{
                activity.nextButton.setEnabled(false);
            }
        }else{
            if(activity.hasSelectedSkill()){
                activity.nextButton.setEnabled(true);
            }else{
                activity.nextButton.setEnabled(false);
            }
        }
    }

}
