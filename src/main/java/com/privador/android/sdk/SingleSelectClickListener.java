/*
 * Submit handler for the single-select screen: it finds the checked radio button by the group's
 * checked ID and submits that button's option key.
 */
package com.privador.android.sdk;

import android.view.View;
import android.widget.RadioButton;

class SingleSelectClickListener implements View.OnClickListener {
    final SingleSelectFragment fragment;
    SingleSelectClickListener(SingleSelectFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        RadioButton radioButton = (RadioButton) fragment.radioGroup.findViewById(fragment
                .radioGroup.getCheckedRadioButtonId());
        // getCheckedRadioButtonId returns -1 when nothing is checked, so the lookup yields null
        // and a dialog asks for a choice instead of submitting.
        if (radioButton == null) {
            fragment.showDialog(fragment.getString(R.string.threeds_no_choice_msg), null);
        } else {
            fragment.callback.onMessage(radioButton.getTag().toString());
        }
    }
}
