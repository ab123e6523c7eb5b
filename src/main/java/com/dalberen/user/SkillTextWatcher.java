/*
 * Keeps the skill screen's next button in step with the order type field. After each change the
 * button is enabled exactly when a skill is selected. The changed text itself is never read; only
 * infoOrderType and hasSelectedSkill decide the state.
 */
package com.dalberen.user;

import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;

class SkillTextWatcher implements TextWatcher
{
    final SkillActivity activity;
    
    SkillTextWatcher(SkillActivity activity)
    {
        this.activity = activity;
    }
    
    @Override
    public void afterTextChanged(Editable s)
    {
        // With an empty order type field nothing happens here, so the state set by onTextChanged
        // stays.
        if (!TextUtils.isEmpty(this.activity.infoOrderType.getText().toString()))
        {
            if (this.activity.hasSelectedSkill())
            {
                this.activity.nextButton.setEnabled(true);
            }
            else
            {
                this.activity.nextButton.setEnabled(false);
            }
        }
    }
    
    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after)
    {
    }
    
    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count)
    {
        // Whether or not the field is empty, the button ends up enabled only if hasSelectedSkill
        // returns true.
        if (TextUtils.isEmpty(this.activity.infoOrderType.getText().toString()))
        {
            if (this.activity.hasSelectedSkill())
            {
                this.activity.nextButton.setEnabled(true);
            }
            else
            {
                this.activity.nextButton.setEnabled(false);
            }
        }
        else if (this.activity.hasSelectedSkill())
        {
            this.activity.nextButton.setEnabled(true);
        }
        else
        {
            this.activity.nextButton.setEnabled(false);
        }
    }
}
