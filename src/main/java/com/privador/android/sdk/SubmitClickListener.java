/*
 * On submit, collects the tags of the checked boxes in list order. With none checked it shows the
 * no-choice message. Otherwise it sends them joined by commas, e.g. "a,c", through the fragment's
 * callback.
 */
package com.privador.android.sdk;

import android.view.View;
import android.widget.CheckBox;

import java.util.ArrayList;
import java.util.List;

class SubmitClickListener implements View.OnClickListener {

    final MultiSelectFragment fragment;

    SubmitClickListener(MultiSelectFragment fragment) {

        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        List<String> choices = new ArrayList<>();
        for (CheckBox checkBox : fragment.checkBoxes) {
            if (checkBox.isChecked()) {
                choices.add(checkBox.getTag().toString());
            }
        }
        if (choices.isEmpty()) {
            fragment.showDialog(fragment.getString(R.string.threeds_no_choice_msg), null);
        } else {
            fragment.callback.onMessage(fragment.joinValues(choices));
        }
    }
}
