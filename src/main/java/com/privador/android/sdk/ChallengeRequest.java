/*
 * create copies the ids, counter and keys from the challenge context. The caller then sets the
 * fields for its action, such as the entered value, HTML value, OOB continue, cancel reason or
 * resend. toJson is called when the request is posted.
 */
package com.privador.android.sdk;

import com.google.gson.Gson;
import com.google.gson.annotations.SerializedName;

import java.util.Locale;

/**
 * A challenge request (CReq) to the ACS. toJson gives it encrypted for the ACS: a JWE made with
 * the key that the SDK's ephemeral key and the ACS's agree on, its counter in the IV.
 */
final class ChallengeRequest extends BaseMessage {

    @SerializedName("sdkCounterStoA")
    String sdkCounterStoA;
    @SerializedName("challengeCancel")
    String challengeCancel;
    @SerializedName("challengeDataEntry")
    String challengeDataEntry;
    @SerializedName("challengeHTMLDataEntry")
    String challengeHTMLDataEntry;
    /**
     * Boxed so it stays null unless set; Gson by default omits null fields, so only the fields set
     * for this request appear in the JSON.
     */
    @SerializedName("oobContinue")
    Boolean oobContinue;
    @SerializedName("resendChallenge")
    String resendChallenge;

    /**
     * Transient, so Gson keeps them out of the JSON body; they only tell the poster where to send
     * and toJson how to encrypt.
     */
    transient String endpointUrl;
    private transient String acsEphemeralPublicKey;
    private transient byte[] sdkPrivateKey;

    /** Each request takes the next counter of the transaction. */
    static ChallengeRequest create(ChallengeContext challengeContext) {
        ChallengeRequest request = new ChallengeRequest();
        request.messageType = MessageType.C_REQ.getValue();
        request.acsTransId = challengeContext.getChallengeParameters().getAcsTransactionID();
        request.threeDSServerTransId = challengeContext.getChallengeParameters().get3DSServerTransactionID();
        request.sdkTransId = challengeContext.getTransactionId();
        // Reads the counter, then stores it plus one: a context at 4 sends "004" and leaves 5 for
        // the next request. %03d pads to at least three digits, so 1000 stays "1000", and
        // Locale.ROOT keeps ASCII digits.
        int counter = challengeContext.getAttemptCount();
        challengeContext.setAttemptCount(counter + 1);
        request.sdkCounterStoA = String.format(Locale.ROOT, "%03d", counter);
        request.endpointUrl = challengeContext.getAcsUrl();
        request.acsEphemeralPublicKey = challengeContext.getAcsEphemPubKey();
        request.sdkPrivateKey = challengeContext.getSdkEphemeralKeys().getPrivateKey();
        return request;
    }

    private ChallengeRequest() {
    }

    void setCancelReason(String reason) {
        challengeCancel = reason;
    }

    void setCompletionIndicator(String resend) {
        resendChallenge = resend;
    }

    void setOobContinue(boolean oobContinue) {
        this.oobContinue = oobContinue;
    }

    void setHtmlValue(String value) {
        challengeHTMLDataEntry = value;
    }

    void setValue(String value) {
        challengeDataEntry = value;
    }

    String toJson() throws Exception {
        // Gson writes the non-transient fields, including the inherited ones that create sets,
        // such as messageType; acsTransId also goes to the encryption call.
        return new JweHelper().encryptJweWithCounter(new Gson().toJson(this).getBytes(),
                acsEphemeralPublicKey.getBytes(), sdkPrivateKey, acsTransId,
                PrivaDor2ServiceImpl.KEY_TYPE, sdkCounterStoA);
    }
}
