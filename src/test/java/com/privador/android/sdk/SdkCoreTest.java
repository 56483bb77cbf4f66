package com.privador.android.sdk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.nimbusds.jose.JWEObject;
import com.nimbusds.jose.crypto.RSADecrypter;
import com.nimbusds.jose.jwk.KeyUse;
import com.nimbusds.jose.jwk.RSAKey;
import com.nimbusds.jose.jwk.gen.RSAKeyGenerator;

import org.garmeza.threeds.core.AuthenticationRequestParameters;
import org.garmeza.threeds.core.ConfigParameters;
import org.garmeza.threeds.core.DirectoryServer;
import org.garmeza.threeds.core.ThreeDS2Service;
import org.garmeza.threeds.core.ui.UiCustomization;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import java.util.concurrent.TimeUnit;

@RunWith(RobolectricTestRunner.class)
public class SdkCoreTest {

    /** A self-signed certificate standing for the directory server's CA. */
    private static final String CERT = ""
            + "-----BEGIN CERTIFICATE-----\n"
            + "MIIBgTCCASegAwIBAgIUHXxVsnF6KrnOsGQAD+zKftV4ddUwCgYIKoZIzj0EAwIw\n"
            + "FjEUMBIGA1UEAwwLRFMgc3RhbmQtaW4wHhcNMjYxMjE4MTc1MDQxWhcNMzYxMjE1\n"
            + "MTc1MDQxWjAWMRQwEgYDVQQDDAtEUyBzdGFuZC1pbjBZMBMGByqGSM49AgEGCCqG\n"
            + "SM49AwEHA0IABGyyNIJNDbANpXSaMjxQjO3ScifMERjaZkV21f2NkT76TpTVia7S\n"
            + "TBuiIErMcvToQKJP/I/ahNPhki593xgR9TSjUzBRMB0GA1UdDgQWBBTHJ1jdtuI0\n"
            + "Chxv+d1XEZGLT4iDxTAfBgNVHSMEGDAWgBTHJ1jdtuI0Chxv+d1XEZGLT4iDxTAP\n"
            + "BgNVHRMBAf8EBTADAQH/MAoGCCqGSM49BAMCA0gAMEUCIQCY6RS2PCOrAR9TF8AQ\n"
            + "5G+h+5gKesYwqyQve/hQ2EpFuAIgV3CJ0/TQL8bXsOHX/GlDgC2FR67dZe4xBrF2\n"
            + "Jb/aY5w=\n"
            + "-----END CERTIFICATE-----\n";

    @Test
    public void initializesAndEncryptsTheDeviceDataForTheDirectoryServer() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        RSAKey dsKey = new RSAKeyGenerator(2048).keyUse(KeyUse.ENCRYPTION).keyID("ds-key").generate();
        ConfigParameters config = new ConfigParameters();
        config.addDirectoryServer(new DirectoryServer("A000000004", "ds-key", dsKey.toPublicJWK().toJSONString(), CERT));

        NdsThreeDSSDK sdk = new NdsThreeDSSDK(context, config, "en", new UiCustomization());
        boolean[] done = new boolean[1];
        Exception[] failure = new Exception[1];
        sdk.initialize(new PrivaDorServiceInitializationCallback() {
            @Override
            public void onSuccess() {
                done[0] = true;
            }

            @Override
            public void onError(Exception e) {
                failure[0] = e;
            }
        });
        long end = System.currentTimeMillis() + TimeUnit.SECONDS.toMillis(60);
        while (!done[0] && failure[0] == null && System.currentTimeMillis() < end) {
            ShadowLooper.idleMainLooper();
            Thread.sleep(20);
        }
        if (failure[0] != null) {
            throw failure[0];
        }
        assertTrue(done[0]);
        ThreeDS2Service service = sdk.getThreeDSService();
        assertEquals("2.1.0", service.getSDKVersion());

        AuthenticationRequestParameters parameters = service.createTransaction("A000000004", "2.1.0")
                .getAuthenticationRequestParameters();
        JWEObject jwe = JWEObject.parse(parameters.getDeviceData());
        jwe.decrypt(new RSADecrypter(dsKey));
        JsonObject deviceData = JsonParser.parseString(jwe.getPayload().toString()).getAsJsonObject();
        assertEquals("Android", deviceData.getAsJsonObject("DD").get("C001").getAsString());
        assertEquals("RE03", deviceData.getAsJsonObject("DPNA").get("C011").getAsString());
        assertNotNull(parameters.getSDKEphemeralPublicKey());
    }
}
