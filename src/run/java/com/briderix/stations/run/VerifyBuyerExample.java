/*
 * Runs the buyer-verification flow end to end on this machine, either from main through JUnit's
 * runner or directly as a Robolectric test. verifyBuyers starts the ACS, then the 3DS server built
 * on it, then the verification API built on the server, because each needs the one before it. It
 * then registers a directory server, sets the API's base URL as a system property and calls verify
 * once per card. Each verify call creates a verification, runs its 3DS step on a fresh activity,
 * typing an OTP only when one is given, and updates the verification with that step's outcome.
 * After every asynchronous step it waits with Screens.await.
 */
package com.briderix.stations.run;

import android.app.Activity;
import android.widget.EditText;

import com.briderix.stations.run.StartApp.Screens;
import com.nimbusds.jose.jwk.gen.RSAKeyGenerator;
import com.solvolia.threeds.core.EMVDirectoryServer;

import org.junit.Test;
import org.junit.runner.JUnitCore;
import org.junit.runner.RunWith;
import org.junit.runner.notification.Failure;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import java.util.Collections;

import kotlin.Unit;
import sqip.BuyerAction;
import sqip.Contact;
import sqip.Country;
import sqip.Currency;
import sqip.InAppPaymentsSdk;
import sqip.Money;
import sqip.SquareIdentifier;
import sqip.VerificationParameters;
import sqip.internal.ActivityControllerProvider;
import sqip.internal.BuyerVerificationActivityComponent;
import sqip.internal.Result;
import sqip.internal.event.EventLogger;
import sqip.internal.verification.NuDataVerification;
import sqip.internal.verification.VerifyBuyerSuccessResponse;
import sqip.internal.verification.models.ConnectChallengeType;
import sqip.internal.verification.models.ConnectChallengeUpdate;
import sqip.internal.verification.models.NuDataVerificationStatus;
import sqip.internal.verification.service.nudata.DirectoryServers;
import standin.AcsStandIn;
import standin.ThreeDSServerStandIn;
import standin.VerificationApiStandIn;

/**
 * The library's example: verifies the buyer of three cards against the stand-in verification API,
 * 3DS server and ACS, which it starts on this machine. Run under Robolectric, see README.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class VerifyBuyerExample {

    /**
     * Lets the example run as a plain program: JUnitCore runs the test below, the stack trace of
     * each failure is printed, and the exit code is 0 when all passed and 1 otherwise, so a script
     * can check it.
     */
    public static void main(String[] args) {
        org.junit.runner.Result result = JUnitCore.runClasses(VerifyBuyerExample.class);
        for (Failure failure : result.getFailures()) {
            System.out.println(failure.getTrace());
        }
        System.exit(result.wasSuccessful() ? 0 : 1);
    }

    @Test
    public void verifyBuyers() throws Exception {
        // Each start() returns its own instance, which is why construction and start are chained;
        // the ACS must exist before the server, and the server before the API.
        AcsStandIn acs = new AcsStandIn().start();
        ThreeDSServerStandIn threeDSServer = new ThreeDSServerStandIn(acs, "A000000004").start();
        // The stand-in's directory server joins the SDK's list, so that the ACS content it signs verifies.
        DirectoryServers.INSTANCE.getAllDirectoryServers().add(new EMVDirectoryServer("A000000004",
                new RSAKeyGenerator(2048).generate().toPublicJWK().toJSONString(), threeDSServer.dsCaCertificatePem(), "ds-key"));
        // The base URL goes into a system property before the first verify call, so every request
        // made during the three runs can see it.
        VerificationApiStandIn api = new VerificationApiStandIn(threeDSServer).start();
        System.setProperty("sqip.verification.baseUrl", api.baseUrl());
        InAppPaymentsSdk.INSTANCE.setSquareApplicationId("example-app");

        // A null OTP tells verify to drive no challenge screen and only wait for the 3DS outcome;
        // the third run answers the same kind of challenge with a different OTP.
        verify("ccof:challenge-card", "1234");
        verify("ccof:frictionless-card", null);
        verify("ccof:challenge-card-wrong-otp", "0000");
    }

    /** The caller's part: create a verification, run its 3DS step, update it with the outcome. */
    private static void verify(String card, String otp) throws Exception {
        System.out.println("== card " + card);
        // One component supplies both the request handler for create and update and the
        // verification service for the 3DS step.
        BuyerVerificationActivityComponent component = ActivityControllerProvider.INSTANCE.getActivityComponent();
        Contact contact = new Contact.Builder().familyName("Doe").email("jane.doe@example.com")
                .city("Springfield").countryCode(Country.US).build("Jane");
        VerificationParameters parameters = new VerificationParameters(card,
                new BuyerAction.Charge(new Money(1250, Currency.USD)), new SquareIdentifier.LocationToken("LOCATION-1"), contact);

        // One-element arrays carry results out of the callbacks, because a lambda can capture only
        // effectively final locals; Screens.await waits until the slot is no longer null.
        Object[] created = new Object[1];
        component.buyerVerificationRequestHandler().createVerification(parameters, result -> {
            created[0] = result;
            return Unit.INSTANCE;
        });
        Screens.await(() -> created[0] != null);
        // The cast assumes a Result.Success; any other result ends the run with a
        // ClassCastException.
        @SuppressWarnings("unchecked")
        VerifyBuyerSuccessResponse verification = ((Result.Success<VerifyBuyerSuccessResponse>) created[0]).getValue();
        // Only the first challenge is used: its notification URL drives the 3DS step and is sent
        // back unchanged in the update.
        NuDataVerification nudata = verification.getChallenges().get(0).getNudata_verification();
        System.out.println("created: token " + verification.getToken() + ", status " + verification.getStatus()
                + ", challenge " + verification.getChallenges().get(0).getType() + " at " + nudata.getNotification_url());

        // A started Robolectric activity hosts the 3DS step, and the challenge activity is
        // launched from it.
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        NuDataVerificationStatus[] outcome = new NuDataVerificationStatus[1];
        component.verificationService().verify(activity, nudata.getNotification_url(), new EventLogger(),
                (url, status) -> {
                    outcome[0] = status;
                    return Unit.INSTANCE;
                });
        // With an OTP, the code waits until the challenge's text box exists, fills it, prints the
        // screen, saves it under a name such as challenge-1234, then clicks submit; without one it
        // goes straight to waiting for the outcome.
        if (otp != null) {
            Activity challenge = Screens.launchStarted(activity);
            Screens.await(() -> challenge.findViewById(com.privador.android.sdk.R.id.editText) != null);
            ((EditText) challenge.findViewById(com.privador.android.sdk.R.id.editText)).setText(otp);
            Screens.print(challenge);
            Screens.save(challenge, "challenge-" + otp);
            System.out.println("typed OTP " + otp + " and submitted");
            challenge.findViewById(com.privador.android.sdk.R.id.submit_btn).performClick();
        }
        // Both branches meet here, since the status callback fires whether or not a screen was
        // answered.
        Screens.await(() -> outcome[0] != null);
        System.out.println("3DS step: " + outcome[0]);

        // The update reports the status as a single NUDATA_THREEDS challenge update, under the
        // token returned at creation.
        Object[] updated = new Object[1];
        component.buyerVerificationRequestHandler().updateVerification(verification.getToken(),
                Collections.singletonList(new ConnectChallengeUpdate(ConnectChallengeType.NUDATA_THREEDS,
                        new NuDataVerification(outcome[0], nudata.getNotification_url()))),
                result -> {
                    updated[0] = result;
                    return Unit.INSTANCE;
                });
        Screens.await(() -> updated[0] != null);
        @SuppressWarnings("unchecked")
        VerifyBuyerSuccessResponse done = ((Result.Success<VerifyBuyerSuccessResponse>) updated[0]).getValue();
        System.out.println("updated: final status " + done.getStatus());
    }
}
