package com.privador.android.sdk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.nimbusds.jose.JWEObject;
import com.nimbusds.jose.crypto.RSADecrypter;

import org.garmeza.threeds.core.AuthenticationRequestParameters;
import org.garmeza.threeds.core.ThreeDS2Service;
import org.garmeza.threeds.core.ui.UiCustomization;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import standin.StandIns;

@RunWith(RobolectricTestRunner.class)
public class SdkCoreTest {

    @Test
    public void initializesAndEncryptsTheDeviceDataForTheDirectoryServer() throws Exception {
        ThreeDS2Service service = StandIns.startSdk(new UiCustomization()).getThreeDSService();
        assertEquals("2.1.0", service.getSDKVersion());

        AuthenticationRequestParameters parameters = service.createTransaction(StandIns.DS_ID, "2.1.0")
                .getAuthenticationRequestParameters();
        JWEObject jwe = JWEObject.parse(parameters.getDeviceData());
        jwe.decrypt(new RSADecrypter(StandIns.DS_KEY));
        JsonObject deviceData = JsonParser.parseString(jwe.getPayload().toString()).getAsJsonObject();
        assertEquals("Android", deviceData.getAsJsonObject("DD").get("C001").getAsString());
        assertEquals("RE03", deviceData.getAsJsonObject("DPNA").get("C011").getAsString());
        assertNotNull(parameters.getSDKEphemeralPublicKey());
    }
}
