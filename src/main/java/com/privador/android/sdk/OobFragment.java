/*
 * Challenge screen for the out-of-band flow. It inflates its own layout, uses base-class helpers
 * to bind shared texts, expandable info, customization and brand images, then adds a styled
 * continue button. Pressing continue submits with no answer through OobContinueClickListener. When
 * the fragment stops and info text is present, it hides the challenge info view and shows the
 * additional info text instead.
 */
package com.privador.android.sdk;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import org.garmeza.threeds.core.ui.ButtonType;

public class OobFragment extends BaseChallengeFragment {

    private View challengeInfoView;
    private Button continueButton;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_three_ds_oob, container, false);
        challengeInfoView =  view.findViewById(R.id.challenge_info_text_part);

        bindViews(view);
        bindTexts();
        bindExpandableInfo();
        applyCustomization();
        bindBrandImages(view);

        // The button's text comes from the challengeTexts and its style from the CONTINUE button
        // customization.
        continueButton = view.findViewById(R.id.continue_btn);
        styler.customizeButton(continueButton, ButtonType.CONTINUE);
        setTextValue(continueButton, challengeTexts.getContinueText());

        super.onCreateView(inflater, container, savedInstanceState);
        continueButton.setOnClickListener(new OobContinueClickListener(OobFragment.this));

        return view;
    }

    @Override
    public void onStop() {
        super.onStop();
        // The swap happens only when the challengeTexts supplies info text; otherwise both views keep
        // their visibility.
        if (!TextUtils.isEmpty(challengeTexts.getInfoText())) {
            challengeInfoView.setVisibility(View.GONE);
            addInfoText.setVisibility(View.VISIBLE);
        }
    }
}
