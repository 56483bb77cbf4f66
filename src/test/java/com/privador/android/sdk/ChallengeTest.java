/*
 * Drives the SDK's challenge screens under Robolectric against the ACS and server kept in
 * StandIns. Each test goes through open, which starts the SDK, sets the ACS's screen type and
 * calls doChallenge with the shared receiver, then waits for a given view or for an outcome. The
 * receiver writes each callback as a short string into outcome, and finish waits for that string.
 * outcome is shared by every challenge within a test, so it is set back to null before each
 * further one. ACS fields a test sets stay set unless the test resets them.
 */
package com.privador.android.sdk;

import com.briderix.stations.run.StartApp.Screens;
import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.TextView;

import org.garmeza.threeds.core.ChallengeParameters;
import org.garmeza.threeds.core.ChallengeStatusReceiver;
import org.garmeza.threeds.core.CompletionEvent;
import org.garmeza.threeds.core.ProtocolErrorEvent;
import org.garmeza.threeds.core.RuntimeErrorEvent;
import org.garmeza.threeds.core.ThreeDS2Service;
import org.garmeza.threeds.core.Transaction;
import org.garmeza.threeds.core.ui.ButtonCustomization;
import org.garmeza.threeds.core.ui.ButtonType;
import org.garmeza.threeds.core.ui.LabelCustomization;
import org.garmeza.threeds.core.ui.TextBoxCustomization;
import org.garmeza.threeds.core.ui.ToolbarCustomization;
import org.garmeza.threeds.core.ui.UiCustomization;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLooper;

import java.util.concurrent.TimeUnit;

import standin.StandIns;
import standin.ThreeDSServerStandIn;

@RunWith(RobolectricTestRunner.class)
public class ChallengeTest {

    private final Activity host = Robolectric.buildActivity(Activity.class).setup().get();
    /**
     * Single slot written by the receiver and read by finish; null means no outcome yet.
     */
    private final String[] outcome = new String[1];

    /**
     * Maps every callback to one string, such as "completed Y" or "protocolError 302", so each
     * test can compare a single value.
     */
    private final ChallengeStatusReceiver receiver = new ChallengeStatusReceiver() {
        @Override
        public void completed(CompletionEvent event) {
            outcome[0] = "completed " + event.getTransactionStatus();
        }

        @Override
        public void cancelled() {
            outcome[0] = "cancelled";
        }

        @Override
        public void timedout() {
            outcome[0] = "timedout";
        }

        @Override
        public void protocolError(ProtocolErrorEvent event) {
            outcome[0] = "protocolError " + event.getErrorMessage().getErrorCode();
        }

        @Override
        public void runtimeError(RuntimeErrorEvent event) {
            outcome[0] = "runtimeError " + event.getErrorCode();
        }
    };

    /** Starts a challenge of the given screen type and gives the challenge activity once a view of the screen shows. */
    private Activity open(UiCustomization ui, String uiType, int viewId) throws Exception {
        // Each call starts the SDK anew with the given customization, and uiType is set on the
        // shared ACS object before doChallenge begins.
        ThreeDS2Service service = StandIns.startSdk(ui).getThreeDSService();
        Transaction transaction = service.createTransaction(StandIns.DS_ID, "2.1.0");
        StandIns.ACS.uiType = uiType;
        // The timeout argument is what cancelAndTimeout gets past by moving the main looper's
        // clock six minutes.
        transaction.doChallenge(host, StandIns.challengeParameters(transaction), receiver, 5);
        Activity challenge = Screens.launchStarted(host);
        // The wait also ends on an outcome, so a challenge that fails before drawing its screen
        // does not hang the test; the activity is returned either way.
        Screens.await(() -> challenge.findViewById(viewId) != null || outcome[0] != null);
        return challenge;
    }

    private String finish() throws InterruptedException {
        Screens.await(() -> outcome[0] != null);
        return outcome[0];
    }

    /**
     * Fills the text box, clicks submit and returns whatever outcome the receiver then records.
     */
    private String submitOtp(Activity challenge, String otp) throws InterruptedException {
        ((EditText) challenge.findViewById(R.id.editText)).setText(otp);
        challenge.findViewById(R.id.submit_btn).performClick();
        return finish();
    }

    /**
     * Checks each CompoundButton among the group's direct children whose tag equals tag, for
     * example the option tagged "phone"; deeper views are not searched, and nothing is checked
     * when no tag matches.
     */
    private static void check(ViewGroup group, String tag) {
        for (int i = 0; i < group.getChildCount(); i++) {
            View child = group.getChildAt(i);
            if (child instanceof CompoundButton && tag.equals(child.getTag())) {
                ((CompoundButton) child).setChecked(true);
            }
        }
    }

    @Test
    public void textChallengeWithTheRightOtpCompletesWithY() throws Exception {
        // Screen type "01" waits for editText; OTP 1234 ends as "completed Y".
        assertEquals("completed Y", submitOtp(open(new UiCustomization(), "01", R.id.editText), "1234"));
    }

    @Test
    public void wrongOtpCompletesWithN() throws Exception {
        // Any other OTP, here 9999, still completes, but with transaction status N.
        assertEquals("completed N", submitOtp(open(new UiCustomization(), "01", R.id.editText), "9999"));
    }

    @Test
    public void selectOobAndHtmlScreensComplete() throws Exception {
        // Screen types "02" to "05" run one after another in one test: "02" waits for radio_group,
        // "03" for selection_container, "04" for continue_btn and "05" for a webview.
        Activity single = open(new UiCustomization(), "02", R.id.radio_group);
        check(single.findViewById(R.id.radio_group), "phone");
        single.findViewById(R.id.submit_btn).performClick();
        assertEquals("completed Y", finish());

        outcome[0] = null;
        Activity multi = open(new UiCustomization(), "03", R.id.selection_container);
        check(multi.findViewById(R.id.selection_container), "phone");
        multi.findViewById(R.id.submit_btn).performClick();
        assertEquals("completed Y", finish());

        outcome[0] = null;
        open(new UiCustomization(), "04", R.id.continue_btn).findViewById(R.id.continue_btn).performClick();
        assertEquals("completed Y", finish());

        outcome[0] = null;
        // No page is driven: shouldOverrideUrlLoading is called directly with a URL carrying
        // otp=1234, as if the page had navigated there.
        WebView web = open(new UiCustomization(), "05", R.id.webview).findViewById(R.id.webview);
        Shadows.shadowOf(web).getWebViewClient().shouldOverrideUrlLoading(web, "https://emv3ds/challenge?otp=1234");
        assertEquals("completed Y", finish());
    }

    /** Instrumented, so that the SDK reads Robolectric's clock, which the test moves on. */
    @Test
    @Config(instrumentedPackages = "com.privador.android.sdk")
    public void cancelAndTimeout() throws Exception {
        // Pressing back on the text screen reports cancelled instead of a completion.
        open(new UiCustomization(), "01", R.id.editText).onBackPressed();
        assertEquals("cancelled", finish());

        outcome[0] = null;
        Activity challenge = open(new UiCustomization(), "01", R.id.editText);
        // Runs the main looper six minutes ahead, past the challenge's timeout, so the submit that
        // follows is answered with timedout rather than "completed Y".
        ShadowLooper.idleMainLooper(6, TimeUnit.MINUTES);
        assertEquals("timedout", submitOtp(challenge, "1234"));
    }

    @Test
    public void unreadableEmptyOrInvalidCResIsAnError() throws Exception {
        // fault is a field on the shared ACS, so the finally clears it; otherwise later tests in
        // the class would get faulty responses too.
        try {
            StandIns.ACS.fault = "unreadable";
            // open still returns here, because its wait also ends when an error arrives before the
            // text box appears.
            open(new UiCustomization(), "01", R.id.editText);
            assertEquals("protocolError 302", finish());

            outcome[0] = null;
            StandIns.ACS.fault = "bad-version";
            open(new UiCustomization(), "01", R.id.editText);
            assertEquals("protocolError 102", finish());

            outcome[0] = null;
            StandIns.ACS.fault = "empty";
            open(new UiCustomization(), "01", R.id.editText);
            assertEquals("runtimeError 101", finish());
        } finally {
            StandIns.ACS.fault = null;
        }
    }

    @Test
    public void badSignedContentIsARuntimeError() throws Exception {
        // doChallenge is called directly and outcome is read at once, without waiting, so a bad
        // signed content must be rejected within the doChallenge call itself.
        Transaction transaction = StandIns.startSdk(new UiCustomization()).getThreeDSService()
                .createTransaction(StandIns.DS_ID, "2.1.0");
        ChallengeParameters parameters = StandIns.challengeParameters(transaction);
        parameters.setAcsSignedContent("not a signed content");
        transaction.doChallenge(host, parameters, receiver, 5);
        assertEquals("runtimeError 302", outcome[0]);

        // Its signature made over other content, or its certificate issued by another CA
        String sdkKey = transaction.getAuthenticationRequestParameters().getSDKEphemeralPublicKey();
        // openChallenge's second element is split into three dot-separated parts; a second call
        // gives a fresh signature, and pasting it onto the first call's two leading parts gives
        // content whose signature does not match.
        String[] signed = StandIns.SERVER.openChallenge(sdkKey)[1].split("\\.");
        String otherSignature = StandIns.SERVER.openChallenge(sdkKey)[1].split("\\.")[2];
        // Both contents are tried on the same transaction and parameters, with outcome cleared
        // before each attempt.
        for (String content : new String[] {signed[0] + "." + signed[1] + "." + otherSignature,
                new ThreeDSServerStandIn(StandIns.ACS, StandIns.DS_ID).openChallenge(sdkKey)[1]}) {
            outcome[0] = null;
            parameters.setAcsSignedContent(content);
            transaction.doChallenge(host, parameters, receiver, 5);
            assertEquals("runtimeError 302", outcome[0]);
        }
    }

    @Test
    public void customizationReachesTheScreen() throws Exception {
        // Colours are given as hex strings and checked against Color constants: #FF0000 is
        // Color.RED, #0000FF is Color.BLUE and #00FF00 is Color.GREEN.
        UiCustomization ui = new UiCustomization();
        ButtonCustomization submit = new ButtonCustomization();
        submit.setTextColor("#FF0000");
        ui.setButtonCustomization(submit, ButtonType.SUBMIT);
        LabelCustomization labels = new LabelCustomization();
        labels.setHeadingTextColor("#0000FF");
        ui.setLabelCustomization(labels);
        TextBoxCustomization textBox = new TextBoxCustomization();
        textBox.setTextColor("#00FF00");
        ui.setTextBoxCustomization(textBox);
        ToolbarCustomization toolbar = new ToolbarCustomization();
        toolbar.setHeaderText("Pay safely");
        toolbar.setButtonText("Stop");
        ui.setToolbarCustomization(toolbar);

        // The cast to ChallengeFlowActivity gives access to getTitleView; the toolbar's header
        // text shows as the title and its button text on cancel_menu_btn.
        ChallengeFlowActivity challenge = (ChallengeFlowActivity) open(ui, "01", R.id.submit_btn);
        assertEquals(Color.RED, ((Button) challenge.findViewById(R.id.submit_btn)).getCurrentTextColor());
        assertEquals(Color.BLUE, ((TextView) challenge.findViewById(R.id.info_header)).getCurrentTextColor());
        assertEquals(Color.GREEN, ((EditText) challenge.findViewById(R.id.editText)).getCurrentTextColor());
        assertEquals("Pay safely", challenge.getTitleView().getText().toString());
        assertEquals("Stop", ((Button) challenge.findViewById(R.id.cancel_menu_btn)).getText().toString());
    }
}
