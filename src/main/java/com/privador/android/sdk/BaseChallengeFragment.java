/*
 * Base fragment for challenge screens. bindViews looks up the widgets of an inflated layout, tags
 * some of them and collects them in views. The bind* methods fill them from challengeTexts and
 * brandImages, and applyCustomization styles everything collected according to type and tag. views
 * is created in onCreate, so bindViews must come after it, and applyCustomization must come after
 * bindViews because the tags set there choose the styling.
 */
package com.privador.android.sdk;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import java.util.ArrayList;
import java.util.List;

import org.garmeza.threeds.core.ui.ButtonType;

public abstract class BaseChallengeFragment extends Fragment {
    /**
     * Receives resend clicks through CallbackClickListener, so it must be set before the resend
     * button is tapped.
     */
    Callback callback;
    /**
     * Views to style, kept in the order bindViews registered them.
     */
    List<View> views;
    ChallengeTexts challengeTexts;
    CustomizationApplier styler;
    ChallengeContext brandImages;
    UIType uiType;
    protected TextView whyInfoText;
    protected TextView expandInfoText;
    protected TextView addInfoText;
    protected EditText editText;
    protected Button submitButton;
    protected Button resendButton;
    protected View whyInfoArea;
    protected View expandInfoArea;
    protected TextView whyExpandIndicator;
    protected TextView expandExpandIndicator;

    private TextView infoHeader;
    private TextView infoText;
    private TextView infoLabel;
    private TextView whyInfoLabel;
    private TextView expandInfoLabel;
    private final Logger logger = new Logger(BaseChallengeFragment.class);

    /**
     * Makes the area clickable only when its label stayed visible and the content has text;
     * otherwise the whole area, indicator included, is hidden.
     */
    private void setExpandToggle(View toggleArea, final TextView infoLabel,
                                 TextView contentText, TextView indicator) {
        if (infoLabel.getVisibility() == View.VISIBLE && !TextUtils.isEmpty(contentText.getText())) {
            toggleArea.setOnClickListener(new ExpandToggleListener(this, contentText, indicator));
        } else {
            toggleArea.setVisibility(View.GONE);
        }
    }

    /**
     * Null views are skipped. Empty or null text hides the view and leaves its current text, while
     * non-empty text is set without changing visibility.
     */
    private void setTextOrHide(TextView view, String text) {
        if (view != null) {
            if (TextUtils.isEmpty(text)) {
                view.setVisibility(View.GONE);
            } else {
                view.setText(text);
            }
        }
    }

    /**
     * Null-safe, so layouts lacking an optional widget still bind.
     */
    private void registerView(View view) {
        if (view != null) {
            views.add(view);
        }
    }

    /**
     * infoText goes through setTextValue, so unlike the header and label it is never hidden, even
     * when its text is missing.
     */
    protected void bindTexts() {
        setTextOrHide(infoHeader, challengeTexts.getChallengeInfoHeader());
        setTextOrHide(infoLabel, challengeTexts.getChallengeInfoLabel());
        setTextValue(infoText, challengeTexts.getChallengeInfoText());
    }

    protected void bindViews(View layout) {
        infoHeader = layout.findViewById(R.id.info_header);

        if (infoHeader != null) {
            // This tag makes applyCustomization use heading styling instead of body text styling.
            infoHeader.setTag("HEADER_LABEL");
        }

        registerView(infoHeader);

        ImageView warningIcon = layout.findViewById(R.id.warning_icon);

        // The icon is only ever made visible here, never hidden, so its default state comes from
        // the layout.
        if (warningIcon != null && challengeTexts.challengeInfoTextIndicator == ChallengeInfoTextIndicator.DISPLAY) {
            warningIcon.setVisibility(View.VISIBLE);
        }

        infoText = layout.findViewById(R.id.info_text);
        registerView(infoText);

        addInfoText = layout.findViewById(R.id.add_info_text);

        if (addInfoText != null) {
            registerView(addInfoText);
        }

        infoLabel = layout.findViewById(R.id.info_label);
        registerView(infoLabel);

        whyInfoLabel = layout.findViewById(R.id.why_info_label);
        registerView(whyInfoLabel);

        whyInfoText = layout.findViewById(R.id.why_info_text);
        registerView(whyInfoText);

        expandInfoLabel = layout.findViewById(R.id.expand_info_label);
        registerView(expandInfoLabel);

        expandInfoText = layout.findViewById(R.id.expand_info_text);
        registerView(expandInfoText);

        editText = layout.findViewById(R.id.editText);
        registerView(editText);

        submitButton = layout.findViewById(R.id.submit_btn);

        if (submitButton != null) {
            submitButton.setTag("SUBMIT_BUTTON");
        }

        registerView(submitButton);

        resendButton = layout.findViewById(R.id.resend_btn);

        // A ChallengeFragment's resend button stays untagged, so applyCustomization matches
        // neither button branch and leaves it unstyled.
        if (resendButton != null && !(this instanceof ChallengeFragment)) {
            resendButton.setTag("RESEND_BUTTON");
        }

        registerView(resendButton);

        // The expandable areas and their indicators are looked up but not registered, so they get
        // no customization.
        whyInfoArea = layout.findViewById(R.id.why_info_label1_area);
        whyExpandIndicator = layout.findViewById(R.id.why_info_label1_expandability_indicator);

        expandInfoArea = layout.findViewById(R.id.expand_info_label1_area);
        expandExpandIndicator = layout.findViewById(R.id.expand_info_label1_expandability_indicator);
    }

    /**
     * Overridable hook used for infoText and the submit label; the target view must be non-null.
     */
    protected void setTextValue(TextView targetView, String value) {
        targetView.setText(value);
    }

    void setCallback(Callback callback) {
        this.callback = callback;
    }

    protected void showDialog(String message, DialogInterface.OnClickListener listener) {
        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity())
                .setMessage(message);
        // A null listener is replaced with one that does nothing, so the OK button is still shown.
        DialogInterface.OnClickListener clickListener = (listener == null) ? new NoOpClickListener(this) : listener;

        builder.setPositiveButton(getString(R.string.threeds_ok_label), clickListener);
        builder.create();
        builder.show();
    }

    protected void bindResendText() {
        setTextOrHide(resendButton, challengeTexts.getResendInformationLabel());
    }

    /**
     * Each brand image is set only when both the image and its bitmap exist; otherwise the
     * ImageView keeps what the layout gives it.
     */
    protected void bindBrandImages(View layout) {
        if (brandImages.getIssuerImage() != null && brandImages.getIssuerImage().getBitmap() != null) {
            ((ImageView) layout.findViewById(R.id.issuer_img)).setImageBitmap(brandImages.getIssuerImage().getBitmap());
        }

        if (brandImages.getPaymentSystemImage() != null && brandImages.getPaymentSystemImage().getBitmap() != null) {
            ((ImageView) layout.findViewById(R.id.payment_system_img)).setImageBitmap(brandImages.getPaymentSystemImage().getBitmap());
        }
    }

    protected void bindSubmitText() {
        setTextValue(submitButton, challengeTexts.getSubmitAuthenticationLabel());
    }

    /**
     * Texts are bound before the toggles because setExpandToggle reads the label visibility that
     * setTextOrHide has just decided.
     */
    protected void bindExpandableInfo() {
        setTextOrHide(addInfoText, challengeTexts.getChallengeAddInfo());
        setTextOrHide(whyInfoLabel, challengeTexts.getWhyInfoLabel());
        setTextOrHide(whyInfoText, challengeTexts.getWhyInfoText());
        setTextOrHide(expandInfoLabel, challengeTexts.getExpandInfoLabel());
        setTextOrHide(expandInfoText, challengeTexts.getExpandInfoText());

        setExpandToggle(whyInfoArea, whyInfoLabel, whyInfoText, whyExpandIndicator);
        setExpandToggle(expandInfoArea, expandInfoLabel, expandInfoText, expandExpandIndicator);
    }

    protected void applyCustomization() {
        // Button and EditText are checked before TextView because both extend TextView and would
        // otherwise get plain text styling.
        for (View view : views) {
            if (view instanceof Button) {
                if ("SUBMIT_BUTTON".equals(view.getTag())) {
                    styler.customizeButton((Button) view, ButtonType.SUBMIT);
                } else if ("RESEND_BUTTON".equals(view.getTag())) {
                    styler.customizeButton((Button) view, ButtonType.RESEND);
                }
            } else if (view instanceof EditText) {
                styler.customizeEditText((EditText) view);
            } else if (view instanceof TextView) {
                if ("HEADER_LABEL".equals(view.getTag()))  {
                    styler.customizeLabel((TextView) view);
                } else {
                    styler.customizeText((TextView) view);
                }
            } else {
                // Views that are not TextViews are only traced, never styled.
                logger.trace("UICustomization does not support " + view.getClass() + " type!");
            }
        }
    }

    /**
     * Requires bindViews to have found a resend button.
     */
    protected void setResendClickListener() {
        resendButton.setOnClickListener(new CallbackClickListener(this));
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Recreated on each onCreate so a re-created fragment does not keep views from an old
        // layout.
        views = new ArrayList<>();
    }

    /**
     * onAction is what the resend button fires.
     */
    interface Callback {
        void onMessage(String message);
        void onAction();
    }
}
