/*
 * Robolectric tests for buyer verification. They create and update verifications through the
 * request handler of the component that ActivityControllerProvider gives, against the verification
 * API that StandIns starts, and check the error codes for no network, a missing application id and
 * an unsupported SDK version. A local HTTP server checks how unexpected replies map to debug
 * codes, the 3DS step runs through the verification service with an optional code typed into the
 * challenge screen, and three models are round-tripped through a Parcel. Callbacks write into a
 * one-slot array that the test polls with Screens.await. The application id, the
 * clientVersionSupported flag and the sqip.verification.baseUrl property are global, so @After
 * puts each one back.
 */
package sqip.internal.verification;

import com.briderix.stations.run.StartApp.Screens;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Context;
import android.net.ConnectivityManager;
import android.os.Parcel;
import android.widget.EditText;

import com.privador.android.sdk.R;
import com.sun.net.httpserver.HttpServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;

import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.Arrays;
import java.util.Collections;

import kotlin.Unit;
import sqip.BuyerAction;
import sqip.BuyerVerificationResult;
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
import sqip.internal.verification.models.ConnectChallengeType;
import sqip.internal.verification.models.ConnectChallengeUpdate;
import sqip.internal.verification.models.NuDataVerificationStatus;
import sqip.internal.verification.models.VerificationStatus;
import standin.StandIns;

@RunWith(RobolectricTestRunner.class)
public class BuyerVerificationTest {

    /**
     * Reading StandIns.VERIFICATION_API runs the StandIns static block, which also sets
     * sqip.verification.baseUrl to this same URL. restore uses the saved value to undo a test that
     * points the property at its own server.
     */
    private static final String BASE_URL = StandIns.VERIFICATION_API.baseUrl();

    private final Contact contact = new Contact.Builder().familyName("Doe").email("jane@example.com")
            .addressLines(Arrays.asList("1 Main St", "Apt 2")).city("Springfield").countryCode(Country.US)
            .build("Jane");
    /**
     * A one-slot holder that the callbacks fill, whatever thread they run on. Each request clears
     * it first, so the await that follows waits for that request's reply and not for an earlier
     * one.
     */
    private final Object[] result = new Object[1];

    @Before
    public void setApplicationId() {
        InAppPaymentsSdk.INSTANCE.setSquareApplicationId("app-id");
    }

    /**
     * This undoes every global change that a test here may make: the empty application id,
     * clientVersionSupported set to false, and the base URL moved to a throwaway server.
     */
    @After
    public void restore() {
        InAppPaymentsSdk.INSTANCE.setSquareApplicationId("app-id");
        StandIns.VERIFICATION_API.clientVersionSupported = true;
        System.setProperty("sqip.verification.baseUrl", BASE_URL);
        ActivityControllerProvider.INSTANCE.clear();
    }

    private BuyerVerificationActivityComponent component() {
        return ActivityControllerProvider.INSTANCE.getActivityComponent();
    }

    /**
     * Parameters that differ only in the payment source id: the same 1200 USD charge, location
     * token L1 and contact each time. The id string is what the test passes on to select the
     * server's behaviour.
     */
    private VerificationParameters card(String card) {
        return new VerificationParameters(card, new BuyerAction.Charge(new Money(1200, Currency.USD)),
                new SquareIdentifier.LocationToken("L1"), contact);
    }

    /**
     * Sends a create request and blocks until its callback has stored a Result. The caller then
     * unwraps it with success or failure.
     */
    private Object create(VerificationParameters parameters) throws InterruptedException {
        result[0] = null;
        component().buyerVerificationRequestHandler().createVerification(parameters, r -> {
            result[0] = r;
            return Unit.INSTANCE;
        });
        Screens.await(() -> result[0] != null);
        return result[0];
    }

    @SuppressWarnings("unchecked")
    private static VerifyBuyerSuccessResponse success(Object result) {
        return ((Result.Success<VerifyBuyerSuccessResponse>) result).getValue();
    }

    @SuppressWarnings("unchecked")
    private static BuyerVerificationFailureResult failure(Object result) {
        return ((Result.Error<BuyerVerificationFailureResult>) result).getError();
    }

    @Test
    public void createsAndUpdatesAVerification() throws Exception {
        // The challenge card's creation comes back CHALLENGE_REQUIRED with a NUDATA_THREEDS
        // challenge, whose notification URL is the server endpoint for that card.
        VerifyBuyerSuccessResponse created = success(create(card("ccof:challenge-card")));
        assertEquals(VerificationStatus.CHALLENGE_REQUIRED, created.getStatus());
        VerificationChallenge challenge = created.getChallenges().get(0);
        assertEquals(ConnectChallengeType.NUDATA_THREEDS, challenge.getType());
        assertEquals(StandIns.SERVER.endpoint("ccof:challenge-card"), challenge.getNudata_verification().getNotification_url());

        // The slot still holds the create result here, so without clearing it the await below
        // would return at once with the wrong value.
        result[0] = null;
        // The update sends back the challenge's own notification URL marked COMPLETED, and the
        // verification's status then turns COMPLETED.
        component().buyerVerificationRequestHandler().updateVerification(created.getToken(),
                Collections.singletonList(new ConnectChallengeUpdate(ConnectChallengeType.NUDATA_THREEDS,
                        new NuDataVerification(NuDataVerificationStatus.COMPLETED, challenge.getNudata_verification().getNotification_url()))),
                r -> {
                    result[0] = r;
                    return Unit.INSTANCE;
                });
        Screens.await(() -> result[0] != null);
        assertEquals(VerificationStatus.COMPLETED, success(result[0]).getStatus());
    }

    @Test
    public void failedCreationsGiveTheirErrorCodes() throws Exception {
        ConnectivityManager connectivity = (ConnectivityManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        // With no active network the request fails as NO_NETWORK. A connected Wi-Fi network is
        // then set so that the requests below can reach the server.
        Shadows.shadowOf(connectivity).setActiveNetworkInfo(null);
        assertEquals(BuyerVerificationResult.Error.Code.NO_NETWORK, failure(create(card("ccof:card"))).getCode());
        Shadows.shadowOf(connectivity).setActiveNetworkInfo(
                org.robolectric.shadows.ShadowNetworkInfo.newInstance(android.net.NetworkInfo.DetailedState.CONNECTED,
                        ConnectivityManager.TYPE_WIFI, 0, true, android.net.NetworkInfo.State.CONNECTED));

        // An empty application id gives a USAGE_ERROR whose debug code names the missing
        // parameter.
        InAppPaymentsSdk.INSTANCE.setSquareApplicationId("");
        BuyerVerificationFailureResult missingId = failure(create(card("ccof:card")));
        assertEquals(BuyerVerificationResult.Error.Code.USAGE_ERROR, missingId.getCode());
        assertEquals("buyer_verification_MISSING_REQUIRED_PARAMETER", missingId.getDebugCode());

        InAppPaymentsSdk.INSTANCE.setSquareApplicationId("app-id");
        // When the API reports the client version as unsupported, the code is
        // UNSUPPORTED_SDK_VERSION. @After sets the flag back.
        StandIns.VERIFICATION_API.clientVersionSupported = false;
        assertEquals(BuyerVerificationResult.Error.Code.UNSUPPORTED_SDK_VERSION, failure(create(card("ccof:card"))).getCode());
    }

    @Test
    public void unexpectedRepliesAreUsageErrorsWithOneDebugPrefix() throws Exception {
        // Port 0 lets the system pick a free loopback port. The reply and status live in
        // one-element arrays so the handler serves whatever the test stored there before each
        // request.
        HttpServer api = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        String[] reply = {"{\"token\":\"t\",\"status\":\"FAILED\",\"challenges\":[],"
                + "\"errors\":[{\"code\":\"CARD_DECLINED\",\"detail\":\"\",\"field\":\"\",\"category\":\"\"}]}"};
        int[] status = {200};
        api.createContext("/", exchange -> {
            byte[] bytes = reply[0].getBytes(StandardCharsets.UTF_8);
            exchange.sendResponseHeaders(status[0], bytes.length);
            exchange.getResponseBody().write(bytes);
            exchange.close();
        });
        api.start();
        try {
            System.setProperty("sqip.verification.baseUrl", "http://localhost:" + api.getAddress().getPort() + "/");
            // A well-formed FAILED reply carrying error code CARD_DECLINED becomes a debug code
            // with the buyer_verification_ prefix added once.
            assertEquals("buyer_verification_CARD_DECLINED", failure(create(card("ccof:card"))).getDebugCode());
            // A token given as a number, with no other fields, makes the 200 reply unusable and
            // yields unexpected_json_response.
            reply[0] = "{\"token\":1}";
            assertEquals("buyer_verification_unexpected_json_response", failure(create(card("ccof:card"))).getDebugCode());
            // With status 400, both a body that isn't JSON and the JSON literal null yield
            // unexpected_json_error_response.
            status[0] = 400;
            for (String errorBody : new String[] {"{not json", "null"}) {
                reply[0] = errorBody;
                assertEquals("buyer_verification_unexpected_json_error_response", failure(create(card("ccof:card"))).getDebugCode());
            }
        } finally {
            // Stopping inside finally frees the port even when an assertion above fails.
            api.stop(0);
        }
    }

    /**
     * Runs the 3DS step for a card's server endpoint and returns the status string that the
     * service reports. Passing null for otp covers the frictionless case, with no screen to fill.
     */
    private String verify(String card, String otp) throws Exception {
        // The widget keeps the SDK it built in a static field. Clearing that field makes this run
        // build a new SDK from the current configuration, such as a changed ACS uiType.
        StandIns.forgetWidgetSdk();
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        String[] status = new String[1];
        component().verificationService().verify(activity, StandIns.SERVER.endpoint(card), new EventLogger(),
                (url, nudataStatus) -> {
                    status[0] = nudataStatus.getStatus();
                    return Unit.INSTANCE;
                });
        if (otp != null) {
            Activity challenge = Screens.launchStarted(activity);
            // The challenge screen gets its input field only after the ACS reply arrives, so the
            // test waits for the field before typing.
            Screens.await(() -> challenge.findViewById(R.id.editText) != null);
            ((EditText) challenge.findViewById(R.id.editText)).setText(otp);
            challenge.findViewById(R.id.submit_btn).performClick();
        }
        Screens.await(() -> status[0] != null);
        return status[0];
    }

    @Test
    public void threeDSStepCompletesOrFails() throws Exception {
        assertEquals("COMPLETED", verify("ccof:frictionless-card", null));
        // uiType "01" is a text screen, on which the ACS accepts only its otp, "1234" by default.
        // Entering "0000" therefore ends the challenge with transStatus "N", which the service
        // reports as FAILED.
        StandIns.ACS.uiType = "01";
        assertEquals("FAILED", verify("ccof:challenge-card", "0000"));
    }

    @Test
    public void parcelRoundTrips() {
        VerificationParameters parameters = card("ccof:card");
        Parcel parcel = Parcel.obtain();
        new VerifyBuyerParametersParcelable(parameters).writeToParcel(parcel, 0);
        // The parcel's position sits at the end after writing. It has to be rewound to 0, or
        // reading would start past the data.
        parcel.setDataPosition(0);
        VerificationParameters read = VerifyBuyerParametersParcelable.CREATOR.createFromParcel(parcel).getParams$stations();
        assertEquals(parameters.getPaymentSourceId(), read.getPaymentSourceId());
        assertEquals(parameters.getAction(), read.getAction());
        assertEquals(parameters.getSquareIdentifier(), read.getSquareIdentifier());
        assertEquals(contact, read.getContact());

        BuyerVerificationFailureResult failure = new BuyerVerificationFailureResult(
                BuyerVerificationResult.Error.Code.NO_NETWORK, "message", "debug_code", "debug message");
        parcel = Parcel.obtain();
        failure.writeToParcel(parcel, 0);
        parcel.setDataPosition(0);
        assertEquals(failure, BuyerVerificationFailureResult.CREATOR.createFromParcel(parcel));

        BuyerVerificationSuccessResult verified = new BuyerVerificationSuccessResult(true, "vtok:1");
        parcel = Parcel.obtain();
        verified.writeToParcel(parcel, 0);
        parcel.setDataPosition(0);
        assertTrue(verified.equals(BuyerVerificationSuccessResult.CREATOR.createFromParcel(parcel)));
    }
}
