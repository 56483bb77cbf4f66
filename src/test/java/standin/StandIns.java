package standin;

import com.nimbusds.jose.jwk.KeyUse;
import com.nimbusds.jose.jwk.RSAKey;
import com.nimbusds.jose.jwk.gen.RSAKeyGenerator;
import com.briderix.stations.run.StartApp.Screens;
import com.privador.android.sdk.NdsThreeDSSDK;
import com.privador.android.sdk.PrivaDorServiceInitializationCallback;
import com.solvolia.threeds.widget.ThreeDSWidget;

import org.garmeza.threeds.core.ChallengeParameters;
import org.garmeza.threeds.core.ConfigParameters;
import org.garmeza.threeds.core.DirectoryServer;
import org.garmeza.threeds.core.Transaction;
import org.garmeza.threeds.core.ui.UiCustomization;
import org.robolectric.RuntimeEnvironment;

import java.lang.reflect.Field;
import java.util.UUID;

/** The stand-in ACS and 3DS server for the tests, and the directory server that the SDK is given. */
public final class StandIns {

    public static final String DS_ID = "A000000004";

    /** A self-signed certificate standing for the directory server's CA. */
    public static final String CERT = ""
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

    public static final RSAKey DS_KEY;
    public static final AcsStandIn ACS;
    public static final ThreeDSServerStandIn SERVER;
    public static final VerificationApiStandIn VERIFICATION_API;

    static {
        try {
            DS_KEY = new RSAKeyGenerator(2048).keyUse(KeyUse.ENCRYPTION).keyID("ds-key").generate();
            ACS = new AcsStandIn().start();
            SERVER = new ThreeDSServerStandIn(ACS, DS_ID).start();
            VERIFICATION_API = new VerificationApiStandIn(SERVER).start();
            System.setProperty("sqip.verification.baseUrl", VERIFICATION_API.baseUrl());
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    private StandIns() {
    }

    /** Starts the SDK with the stand-in directory server and waits until it is initialized. */
    public static NdsThreeDSSDK startSdk(UiCustomization uiCustomization) throws Exception {
        ConfigParameters config = new ConfigParameters();
        config.addDirectoryServer(new DirectoryServer(DS_ID, "ds-key", DS_KEY.toPublicJWK().toJSONString(), CERT));
        NdsThreeDSSDK sdk = new NdsThreeDSSDK(RuntimeEnvironment.getApplication(), config, "en", uiCustomization);
        Exception[] failure = new Exception[1];
        sdk.initialize(new PrivaDorServiceInitializationCallback() {
            @Override
            public void onSuccess() {
            }

            @Override
            public void onError(Exception e) {
                failure[0] = e;
            }
        });
        Screens.await(() -> sdk.isServiceInitialized() || failure[0] != null);
        if (failure[0] != null) {
            throw failure[0];
        }
        return sdk;
    }

    /** Opens a challenge at the stand-in ACS for the transaction, as the stand-in 3DS server answers it. */
    public static ChallengeParameters challengeParameters(Transaction transaction) throws Exception {
        String[] challenge = SERVER.openChallenge(transaction.getAuthenticationRequestParameters().getSDKEphemeralPublicKey());
        ChallengeParameters parameters = new ChallengeParameters();
        parameters.setAcsTransactionID(challenge[0]);
        parameters.set3DSServerTransactionID(UUID.randomUUID().toString());
        parameters.setAcsRefNumber("STAND-IN-ACS");
        parameters.setAcsSignedContent(challenge[1]);
        return parameters;
    }

    /** Lets the next widget build its SDK from its own configuration (the widget keeps the SDK it built). */
    public static void forgetWidgetSdk() throws ReflectiveOperationException {
        Field instance = ThreeDSWidget.class.getDeclaredField("sdkINSTANCE");
        instance.setAccessible(true);
        instance.set(null, null);
    }
}
