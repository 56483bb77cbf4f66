/*
 * Tests the EMV 3DS SDK's service under Robolectric: the device data it encrypts for the directory
 * server, the warnings raised at initialization, and the exceptions thrown on misuse.
 * initializedService configures one directory server with the public half of StandIns.DS_KEY. It
 * then initializes the SDK, waits for success or an error and rethrows any error, so each test
 * starts from a ready service. Because StandIns also holds the private half, the test can decrypt
 * the device data itself.
 */
package com.solvolia.threeds.core;

import com.briderix.stations.run.StartApp.Screens;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.os.Build;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.nimbusds.jose.JWEObject;
import com.nimbusds.jose.crypto.RSADecrypter;
import com.solvolia.nudetect.EMVChallengeStatusReceiver;

import org.garmeza.threeds.core.AuthenticationRequestParameters;
import org.garmeza.threeds.core.exceptions.InvalidInputException;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.lang.reflect.Proxy;
import java.util.Locale;
import java.util.TimeZone;

import standin.StandIns;

@RunWith(RobolectricTestRunner.class)
public class ThreeDSSDKTest {

    private EMVThreeDS2Service initializedService() throws Exception {
        EMVConfigParameters config = new EMVConfigParameters();
        config.addDirectoryServer(new EMVDirectoryServer(StandIns.DS_ID,
                StandIns.DS_KEY.toPublicJWK().toJSONString(), StandIns.CERT, "ds-key"));
        ThreeDSSDK sdk = new ThreeDSSDK.Builder().configParameters(config).build(RuntimeEnvironment.getApplication());
        // success() needs no body, because the wait below checks isServiceInitialized; only an
        // error has to be carried out.
        Exception[] failure = new Exception[1];
        sdk.initialize(new ThreeDSInitializationCallback() {
            @Override
            public void success() {
            }

            @Override
            public void error(Exception e) {
                failure[0] = e;
            }
        });
        Screens.await(() -> sdk.isServiceInitialized() || failure[0] != null);
        if (failure[0] != null) {
            throw failure[0];
        }
        return sdk.threeDS2Service();
    }

    @Test
    public void deviceDataHoldsThisDeviceEncryptedForTheDirectoryServer() throws Exception {
        EMVThreeDS2Service service = initializedService();
        assertEquals("2.1.0", service.getSdkVersion());

        String deviceData = service.createTransaction(StandIns.DS_ID, "2.1.0")
                .getAuthenticationRequestParameters().getDeviceData();
        // The device data is a JWE: it is decrypted with DS_KEY's private key, then values are
        // read from DD and unavailable probes from DPNA.
        JWEObject jwe = JWEObject.parse(deviceData);
        jwe.decrypt(new RSADecrypter(StandIns.DS_KEY));
        JsonObject data = JsonParser.parseString(jwe.getPayload().toString()).getAsJsonObject();
        JsonObject values = data.getAsJsonObject("DD");
        assertEquals("Android", values.get("C001").getAsString());
        assertEquals(Build.MODEL, values.get("C002").getAsString());
        assertEquals(Build.VERSION.RELEASE, values.get("C004").getAsString());
        assertEquals(Locale.getDefault().toString(), values.get("C005").getAsString());
        assertEquals(TimeZone.getDefault().getID(), values.get("C006").getAsString());
        // The device name is not set on Robolectric: a probe without a value sends the fallback, never "null".
        assertEquals("<n/a>", values.get("C009").getAsString());
        // Every value in DD is read as a string, and none may be the text "null".
        assertTrue(values.entrySet().stream().noneMatch(e -> e.getValue().getAsString().equals("null")));
        // Latitude needs ACCESS_FINE_LOCATION, which the app is not granted: not available, reason RE03.
        assertEquals("RE03", data.getAsJsonObject("DPNA").get("C011").getAsString());
    }

    /** The integrity check can't read the SDK's code off a device, and an unreadable check counts as tampered. */
    @Test
    public void uncheckableIntegrityIsWarnedAsTampered() throws Exception {
        assertTrue(initializedService().getWarnings().stream()
                .anyMatch(w -> w.getId().equals("SW02") && w.getSeverity() == EMVWarning.Severity.HIGH));
    }

    @Test
    public void misuseIsRefused() throws Exception {
        // Asking for the service before initialize throws EMVSDKNotInitializedException.
        assertThrows(EMVSDKNotInitializedException.class,
                () -> new ThreeDSSDK.Builder().build(RuntimeEnvironment.getApplication()).threeDS2Service());

        EMVThreeDS2Service service = initializedService();
        // A directory server id that was never configured is refused.
        assertThrows(EMVInvalidInputException.class, () -> service.createTransaction("unknown", "2.1.0"));
        // The empty third argument is refused when the parameters are built.
        assertThrows(InvalidInputException.class, () -> new AuthenticationRequestParameters("id", "data", "", "app", "ref", "2.1.0"));

        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        // A proxy receiver that returns null from every method is enough, since the empty
        // EMVChallengeParameters are refused before any callback would run.
        EMVChallengeStatusReceiver receiver = (EMVChallengeStatusReceiver) Proxy.newProxyInstance(
                getClass().getClassLoader(), new Class<?>[] {EMVChallengeStatusReceiver.class}, (p, m, a) -> null);
        assertThrows(EMVInvalidInputException.class, () -> service.createTransaction(StandIns.DS_ID, "2.1.0")
                .doChallenge(activity, new EMVChallengeParameters(), receiver, 4));

        // After cleanup the service counts as not initialized again, so creating a transaction
        // throws.
        service.cleanup(activity);
        assertThrows(EMVSDKNotInitializedException.class, () -> service.createTransaction(StandIns.DS_ID, "2.1.0"));
    }
}
