/*
 * Runs one authentication transaction. The constructor assigns a random UUID id, generates one
 * ephemeral key pair and builds device info. getAuthenticationRequestParameters encrypts the
 * device info into a JWE for the directory server and exposes the ephemeral public key.
 * doChallenge later verifies the ACS signed content and requires it to carry that same public key.
 * It then registers a ChallengeBroadcastReceiver and launches the challenge activity with a
 * populated ChallengeContext. close nulls the fields, so the object is not usable afterwards.
 */
package com.privador.android.sdk;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.ApplicationInfo;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.google.gson.Gson;

import java.util.Map;
import java.util.UUID;
import java.util.concurrent.TimeUnit;

import org.garmeza.threeds.core.AuthenticationRequestParameters;
import org.garmeza.threeds.core.ChallengeParameters;
import org.garmeza.threeds.core.ChallengeStatusReceiver;
import org.garmeza.threeds.core.DirectoryServer;
import org.garmeza.threeds.core.RuntimeErrorEvent;
import org.garmeza.threeds.core.Transaction;
import org.garmeza.threeds.core.exceptions.InvalidInputException;
import org.garmeza.threeds.core.exceptions.SDKRuntimeException;

final class NdsChallengeTransaction implements Transaction {
    private static final String TAG = NdsChallengeTransaction.class.getSimpleName();
    String transactionId;
    private DirectoryServer directoryServer;
    private PrivaDor2ServiceImpl service;
    private Context context;
    private EncryptionKeys ephemeralKeys;
    private DeviceInfo deviceInfo;
    private final Logger logger = new Logger(NdsChallengeTransaction.class);
    private AcsSignedContent verifiedContent;

    NdsChallengeTransaction(DirectoryServer directoryServer, PrivaDor2ServiceImpl service) {
        context = service.getContext();
        transactionId = UUID.randomUUID().toString();

        this.directoryServer = directoryServer;
        this.service = service;

        ephemeralKeys = createEphemeralKeys();

        deviceInfo = new DeviceInfo.Builder(context, service.getDeviceInfoConfig()).build();
    }

    /**
     * The timeout is in minutes. Values below 5 are rejected and 5 itself is accepted.
     */
    private void validateTimeout(int timeout) {
        if (timeout < 5) {
            throw new InvalidInputException("Timeout interval of less than 5 minutes", null);
        }
    }

    /**
     * True when the FLAG_DEBUGGABLE bit is clear in the application flags.
     */
    private boolean isNotDebuggable() {
        int flags = context.getApplicationInfo().flags;
        return (flags & ApplicationInfo.FLAG_DEBUGGABLE) == 0;
    }

    /**
     * Both JSON strings are parsed into maps and compared, so key order and whitespace do not
     * affect equality.
     */
    private boolean jsonMapsEqual(String ephemKeyJson, String publicKeyJson) {
        Map<String, String> ephemKeyMap = new Gson().fromJson(ephemKeyJson, new EphemKeyMapType(this).getType());
        Map<String, String> publicKeyMap = new Gson().fromJson(publicKeyJson, new PublicKeyMapType(this).getType());
        return ephemKeyMap.equals(publicKeyMap);
    }
    /**
     * Any key generation failure becomes an SDKRuntimeException with the device-information
     * encryption error.
     */
    private EncryptionKeys createEphemeralKeys() {
        try {
            JweHelper jweHelper = new JweHelper();
            return jweHelper.generateJwkKeyPair();

        } catch (Exception e) {
            throw new SDKRuntimeException(Error.DEVICE_INFORMATION_ENCRYPTION_FAILURE.getDescription(), Error.DEVICE_INFORMATION_ENCRYPTION_FAILURE.getCode(), e);
        }
    }

    @Override
    public void close() {
        transactionId = null;
        directoryServer = null;
        service = null;
        ephemeralKeys = null;
        verifiedContent = null;
    }

    @Override
    public void doChallenge(Activity activity, ChallengeParameters challengeParameters, ChallengeStatusReceiver receiver, int timeOut)  {
        validateTimeout(timeOut);
        // The deadline is absolute time. For example, timeOut = 5 gives the current time plus
        // 300000 ms.
        long expiry = System.currentTimeMillis() + TimeUnit.MINUTES.toMillis(timeOut);
        try {
            // The signature is checked against the directory server's CA certificate before any
            // field of the content is used.
            verifiedContent = AcsSignedContent.fromPayload(activity,
                    new JweHelper().verifySignature(
                            challengeParameters.getAcsSignedContent(),
                            directoryServer.getCaCertificatePem().getBytes()));

            // The SDK key echoed in the signed content must match the public key this transaction
            // generated and sent in its authentication request parameters.
            if (!jsonMapsEqual(verifiedContent.getSdkEphemPubKey(), new String(ephemeralKeys.getPublicKey()))) {
                logger.info("Incorrect SdkEphemPubKey received: " + verifiedContent.getSdkEphemPubKey());
                logger.info("Incorrect Public Key received: " + new String(ephemeralKeys.getPublicKey()));
                throw new InvalidInputException(activity.getString(R.string.invalid_sdk_ephemeral_public_key));
            }
        } catch (Exception e) {
            logger.error("AcsSignedContent#verifyAndBuild failed", e);
            RuntimeErrorEvent event = new RuntimeErrorEvent(Error.DATA_DECRYPTION_FAILURE.getCode(), activity.getString(R.string.invalid_signed_content_passed_error_msg));
            receiver.runtimeError(event);
            return;
        }

      // The receiver is registered before the activity starts, so results broadcast by that
      // activity have a listener.
      ChallengeBroadcastReceiver challengeReceiver = new ChallengeBroadcastReceiver(this, receiver, activity);
      LocalBroadcastManager.getInstance(activity).registerReceiver(challengeReceiver, new IntentFilter("challengesFinished"));
      LocalBroadcastManager.getInstance(activity).registerReceiver(challengeReceiver, new IntentFilter("checkState"));

        Intent intent = new Intent(activity, ChallengeActivityConfig.activityClass);
        ChallengeContext transactionContext = new ChallengeContext();
        transactionContext.setChallengeParameters(challengeParameters);
        transactionContext.setTransactionId(this.transactionId);
        transactionContext.setIssuerImage(service.getIssuerImage());
        transactionContext.setUiCustomization(service.getUiCustomization());
        transactionContext.setTimeoutMillis(expiry);
        transactionContext.setSdkEphemeralKeys(ephemeralKeys);
        transactionContext.setAcsEphemPubKey(verifiedContent.getAcsEphemPubKey());
        transactionContext.setAcsUrl(verifiedContent.getAcsUrl());
        String screenProtectionSetting = this.service.getConfigParameters().getParamValue("com.privador.demo.demo_group", "screen_protection_key");
        // Screen protection is off only when the app is debuggable and the setting is present but
        // does not parse as "true" (case-insensitive). A release build or a missing setting always
        // enables it.
        boolean screenProtected = isNotDebuggable() || screenProtectionSetting == null || Boolean.parseBoolean(screenProtectionSetting);
        transactionContext.setScreenProtected(screenProtected);
        intent.putExtra("transactionContext", transactionContext);
        activity.startActivity(intent);
    }

    @Override
    public AuthenticationRequestParameters getAuthenticationRequestParameters() {
        String encodedCTI = null;
        try {
            encodedCTI = deviceInfo.toString();
        } catch (Exception e) {
            throw new SDKRuntimeException(this.service.getContext().getString(R.string.formatting_device_data_error_msg), Error.GENERIC_SDK_ERROR.getCode(), null);
        }

        try {
            // Encrypts using the directory server's id, key id and public JWK together with the
            // ephemeral private key.
            String jwe = new JweHelper().encryptJwe(encodedCTI, directoryServer.getId(), directoryServer.getPublicKeyId(), directoryServer.getPublicKeyJwk().getBytes(), ephemeralKeys.getPrivateKey());
            return new AuthenticationRequestParameters(this.transactionId, jwe, new String(ephemeralKeys.getPublicKey()), this.service.getSdkAppId(), PrivaDor2ServiceImpl.SDK_REFERENCE_NUMBER, "2.1.0");
        } catch (Exception e) {
            logger.error("Failed to encrypt device info!", e);
            throw new SDKRuntimeException(this.service.getContext().getString(R.string.encrypting_device_data_error_msg), Error.DEVICE_INFORMATION_ENCRYPTION_FAILURE.getCode(), null);
        }
    }

    @Override
    public ProgressDialog getProgressView(Activity activity) {
        final LoadingDialog pd = new LoadingDialog(activity);
        pd.setMessage(activity.getString(R.string.threeds_progress_dialog_msg));
        pd.setIndeterminate(true);
        pd.setCancelable(false);
        return pd;
    }

}
