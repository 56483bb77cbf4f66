/*
 * Single-choice challenge screen. Base-class helpers set up texts, resend, submit, info sections
 * and styling, and then one radio button per challengeTexts option is added to a RadioGroup. Each
 * button stores its option key as the tag and a view ID derived from that key.
 * SingleSelectClickListener finds the checked button by that ID and submits its tag.
 */
package com.privador.android.sdk;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import java.util.Map;

public class SingleSelectFragment extends BaseChallengeFragment {

    protected RadioGroup radioGroup;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {

        View view = inflater.inflate(R.layout.fragment_three_ds_single_select, container, false);
        bindViews(view);
        bindTexts();
        bindResendText();
        bindSubmitText();
        bindExpandableInfo();
        applyCustomization();
        setResendClickListener();
        bindBrandImages(view);

        radioGroup = view.findViewById(R.id.radio_group);
        // With no options the group stays empty, and every submit ends in the no-choice dialog.
        if (challengeTexts.getOptions() != null) {
            for (Map.Entry<String, String> entry : challengeTexts.getOptions().entrySet()) {
                RadioButton radioButton = new RadioButton(getContext());
                radioButton.setText(entry.getValue());
                // The ID is the absolute value of the key's hash, so RadioGroup can track the
                // checked button; for example, a key whose hashCode is -52 gets ID 52.
                radioButton.setId(Math.abs(entry.getKey().hashCode()));
                radioButton.setTag(entry.getKey());
                radioGroup.addView(radioButton);
                styler.customizeText(radioButton);
            }
        }

        super.onCreateView(inflater, container, savedInstanceState);
        SingleSelectClickListener clickListener = new SingleSelectClickListener(this);
        submitButton.setOnClickListener(clickListener);

        return view;
    }
}
