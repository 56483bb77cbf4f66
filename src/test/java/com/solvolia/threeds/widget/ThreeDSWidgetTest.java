/*
 * Runs ThreeDSWidget against the 3DS server in StandIns. Each run ends either in the challenge
 * completed callback, which fills outcome, or in the transaction error callback, which fills
 * error. configuration builds a Configuration with one directory server and wires those two
 * callbacks into the shared ThreeDSCallbacks. run forgets the widget SDK, starts the widget and
 * waits for either slot to fill. The slots are fields shared within a test, so tests that run
 * several configurations clear error between runs.
 */
package com.solvolia.threeds.widget;

import com.briderix.stations.run.StartApp.Screens;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.widget.EditText;

import com.solvolia.nudetect.Error;
import com.solvolia.nudetect.TransactionStatus;
import com.solvolia.nudetect.WidgetOutcomeMessage;
import com.solvolia.nudetect.internal.StatusMsg;
import com.solvolia.threeds.core.EMVDirectoryServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.net.URL;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import standin.StandIns;

@RunWith(RobolectricTestRunner.class)
public class ThreeDSWidgetTest {

    private final Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
    private final WidgetOutcomeMessage[] outcome = new WidgetOutcomeMessage[1];
    private final Error[] error = new Error[1];

    /**
     * One ThreeDSCallbacks object goes into every Configuration, so hooks set on it after
     * configuration() is called still apply to the run.
     */
    private final ThreeDSCallbacks callbacks = new ThreeDSCallbacks();

    private Configuration configuration(String endpoint) {
        // Defaults to the public half of DS_KEY and an HttpURLConnectionFactory.
        return configuration(endpoint, StandIns.DS_KEY.toPublicJWK().toJSONString(), new HttpURLConnectionFactory());
    }

    private Configuration configuration(String endpoint, String dsKey, INdsConnectionFactory httpFactory) {
        DsConfig dsConfig = new DsConfig(Collections.singletonList(
                new EMVDirectoryServer(StandIns.DS_ID, dsKey, StandIns.CERT, "ds-key")));
        callbacks.getChallenge().setCompleted(message -> outcome[0] = message);
        callbacks.getTransaction().setError(e -> error[0] = e);
        return new Configuration.Builder().setCallbacks(callbacks).setConfig(dsConfig).setHttpFactory(httpFactory)
                .build(endpoint, activity);
    }

    /**
     * For runs expected to fail: asserts that no outcome arrived and returns the error's
     * description.
     */
    private String errorOf(Configuration configuration) throws Exception {
        run(configuration);
        assertNull(outcome[0]);
        return error[0].getErrorDescription();
    }

    private void run(Configuration configuration) throws Exception {
        // The widget SDK kept in StandIns is forgotten before each start.
        StandIns.forgetWidgetSdk();
        new ThreeDSWidget(configuration).start();
        Screens.await(() -> outcome[0] != null || error[0] != null);
    }

    @Test
    public void frictionlessCardCompletesWithTransStatusY() throws Exception {
        run(configuration(StandIns.SERVER.endpoint("frictionless-card")));
        assertNull(error[0]);
        assertEquals(TransactionStatus.SUCCESS, outcome[0].getTransStatus());
    }

    @Test
    public void challengedCardCompletesAfterTheOtp() throws Exception {
        // Screen type "01" makes the challenge show the text box that this test fills.
        StandIns.ACS.uiType = "01";
        StandIns.forgetWidgetSdk();
        new ThreeDSWidget(configuration(StandIns.SERVER.endpoint("challenge-card"))).start();
        Activity challenge = Screens.launchStarted(activity);
        Screens.await(() -> challenge.findViewById(com.privador.android.sdk.R.id.editText) != null);
        ((EditText) challenge.findViewById(com.privador.android.sdk.R.id.editText)).setText("1234");
        challenge.findViewById(com.privador.android.sdk.R.id.submit_btn).performClick();
        Screens.await(() -> outcome[0] != null || error[0] != null);
        assertNull(error[0]);
        assertEquals(TransactionStatus.SUCCESS, outcome[0].getTransStatus());
        // Both the outcome and the results response it carries must report SUCCESS.
        assertEquals(TransactionStatus.SUCCESS, outcome[0].getResultsResponse().getTransStatus());
    }

    @Test
    public void hooksSeeEachStep() throws Exception {
        List<String> seen = new ArrayList<>();
        Configuration configuration = configuration(StandIns.SERVER.endpoint("frictionless-card"));
        // Expected order: an HTTP response comes before the versions hook, and the authenticate
        // before hook comes before the second HTTP response and the authenticated hook.
        callbacks.getSupportedVersions().setAfter(versions -> seen.add("versions " + versions.getDsIdentifier()));
        callbacks.getAuthenticate().setBefore(parameters -> seen.add("authenticate " + (parameters.getThreeDSServerTransID() != null)));
        callbacks.getAuthenticate().setAfter(response -> seen.add("authenticated " + response.getTransStatus()));
        // This hook only adds a header and records nothing, so it does not appear in seen.
        callbacks.getHttpConnection().setBefore(request -> request.getHeaders().put("X-Hook", "1"));
        // The stand-in's server (the JDK's) writes the header's name as "Content-type".
        callbacks.getHttpConnection().setAfter(response -> seen.add("http " + response.getHeaders().get("Content-type")));
        run(configuration);
        assertEquals(Arrays.asList("http application/json", "versions " + StandIns.DS_ID, "authenticate true",
                "http application/json", "authenticated Y"), seen);
    }

    @Test
    public void failedStepsEndInTheErrorHook() throws Exception {
        // An empty endpoint fails with INVALID_ENDPOINT.
        assertEquals(StatusMsg.INVALID_ENDPOINT.toString(), errorOf(configuration("")));

        error[0] = null;
        // Replacing /3ds/ in the path gives a URL the server does not serve, which ends in an
        // error starting with RESPONSE_ERROR.
        String missing = StandIns.SERVER.endpoint("card").replace("/3ds/", "/missing/");
        assertTrue(errorOf(configuration(missing)).startsWith(StatusMsg.RESPONSE_ERROR.toString()));

        error[0] = null;
        // Every connection answers 200 OK with the body "not json", whatever was written, so the
        // failure comes from decoding the response.
        INdsConnectionFactory garbage = new INdsConnectionFactory() {
            @Override
            public INdsConnection openConnection(URL url) {
                return new INdsConnection() {
                    private Map<String, String> headers = new HashMap<>();

                    @Override public void setConnectTimeout(int timeout) { }
                    @Override public void setReadTimeout(int timeout) { }
                    @Override public String read() { return "not json"; }
                    @Override public String readError() { return null; }
                    @Override public Map<String, String> getHeaders() { return headers; }
                    @Override public void setHeaders(Map<String, String> value) { headers = value; }
                    @Override public void write(byte[] content) { }
                    @Override public int getResponseCode() { return 200; }
                    @Override public String getResponseMessage() { return "OK"; }
                };
            }

            // The proxy variant ignores host and port and returns the same connection.
            @Override
            public INdsConnection openConnection(URL url, String proxyHost, int proxyPort) {
                return openConnection(url);
            }
        };
        assertEquals(StatusMsg.JSON_DECODE_FAILURE.toString(),
                errorOf(configuration(StandIns.SERVER.endpoint("card"), StandIns.DS_KEY.toPublicJWK().toJSONString(), garbage)));

        error[0] = null;
        // A directory-server key that cannot be read ends in an error whose description contains
        // the key text.
        assertTrue(errorOf(configuration(StandIns.SERVER.endpoint("card"), "{not a key", new HttpURLConnectionFactory()))
                .contains("{not a key"));
    }
}
