package standin;

import com.nimbusds.jose.jwk.KeyUse;
import com.nimbusds.jose.jwk.RSAKey;
import com.nimbusds.jose.jwk.gen.RSAKeyGenerator;
import com.briderix.stations.run.StartApp.Screens;
import com.privador.android.sdk.NdsThreeDSSDK;
import com.privador.android.sdk.PrivaDorServiceInitializationCallback;
import com.solvolia.threeds.core.EMVDirectoryServer;
import com.solvolia.threeds.widget.ThreeDSWidget;

import org.garmeza.threeds.core.ChallengeParameters;
import org.garmeza.threeds.core.ConfigParameters;
import org.garmeza.threeds.core.DirectoryServer;
import org.garmeza.threeds.core.Transaction;
import org.garmeza.threeds.core.ui.UiCustomization;
import org.robolectric.RuntimeEnvironment;

import java.lang.reflect.Field;
import java.util.UUID;

import sqip.internal.verification.service.nudata.DirectoryServers;

/** The stand-in ACS and 3DS server for the tests, and the directory server that the SDK is given. */
public final class StandIns {

    public static final String DS_ID = "A000000004";

    /** The certificate of the directory server's CA, which issued the stand-in ACS's signing certificate. */
    public static final String CERT;
    public static final RSAKey DS_KEY;
    public static final AcsStandIn ACS;
    public static final ThreeDSServerStandIn SERVER;
    public static final VerificationApiStandIn VERIFICATION_API;

    static {
        try {
            DS_KEY = new RSAKeyGenerator(2048).keyUse(KeyUse.ENCRYPTION).keyID("ds-key").generate();
            ACS = new AcsStandIn().start();
            SERVER = new ThreeDSServerStandIn(ACS, DS_ID).start();
            CERT = SERVER.dsCaCertificatePem();
            DirectoryServers.INSTANCE.getAllDirectoryServers().add(
                    new EMVDirectoryServer(DS_ID, DS_KEY.toPublicJWK().toJSONString(), CERT, "ds-key"));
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
