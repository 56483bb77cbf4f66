/*
 * Builds a multiple-choice challenge screen. After the shared views, texts and styling are bound,
 * it adds one checkbox per select option. It then wires the submit button to SubmitClickListener,
 * which reads the checkBoxes list.
 */
package com.privador.android.sdk;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.LinearLayout;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

public class MultiSelectFragment extends BaseChallengeFragment {

    /**
     * Filled in option order by onCreateView and read by SubmitClickListener on submit; it is null
     * until the view is created.
     */
    protected List<CheckBox> checkBoxes;


    /**
     * Joins with commas and no spaces: ["a", "b", "c"] gives "a,b,c", a single value gives just
     * that value, and an empty list gives "".
     */
    String joinValues(List<String> values) {
        StringBuilder sb = new StringBuilder();
        for (Iterator<String> iterator = values.iterator(); iterator.hasNext(); ) {
            sb.append(iterator.next());
            if (iterator.hasNext()) {
                sb.append(",");
            }
        }
        return sb.toString();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View contentView = inflater.inflate(R.layout.fragment_three_ds_multi_select, container, false);

        bindViews(contentView);
        bindTexts();
        bindResendText();
        bindSubmitText();
        bindExpandableInfo();
        applyCustomization();

        setResendClickListener();
        bindBrandImages(contentView);

        LinearLayout selectionContainer = (LinearLayout) contentView.findViewById(R.id.selection_container);
        checkBoxes = new ArrayList<>();

        // With no options no boxes are added, so submit then always shows the no-choice dialog.
        if(challengeTexts.getSelectOptions() != null) {
            for (Map.Entry<String, String> choiceEntry : challengeTexts.getSelectOptions().entrySet()) {
                CheckBox checkBox = new CheckBox(getContext());
                checkBox.setText(choiceEntry.getValue());
                checkBox.setId(Math.abs(choiceEntry.getKey().hashCode()));
                // The option key is kept in the tag and is what submit sends; the text shown is
                // the option value.
                checkBox.setTag(choiceEntry.getKey());
                selectionContainer.addView(checkBox);
                checkBoxes.add(checkBox);
                styler.customizeText(checkBox);
            }
        }

        super.onCreateView(inflater, container, savedInstanceState);
        SubmitClickListener submitClickListener = new SubmitClickListener(this);
        // Set after the base-class call returns, so this listener replaces any click handler set
        // there.
        submitButton.setOnClickListener(submitClickListener);

        return contentView;
    }
}
