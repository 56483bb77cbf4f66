/*
 * Builds the SDK's error message from a challenge context and an Error and serializes it with
 * Gson. The private constructor sets the error message type, so instances come only from create.
 */
package com.privador.android.sdk;

import com.google.gson.Gson;
import com.google.gson.annotations.SerializedName;

/**
 * Error message sent by the SDK.
 */
final class SdkErrorMessage extends BaseMessage {

    @SerializedName("errorCode")
    String errorCode;
    @SerializedName("errorDescription")
    String errorDescription;
    @SerializedName("errorDetail")
    String errorDetail;
    /**
     * Defaults to the SDK component value, because create never changes it.
     */
    @SerializedName("errorComponent")
    String errorComponent = ErrorComponent.THREE_DS_SDK.getValue();
    @SerializedName("errorMessageType")
    String errorMessageType;
    /**
     * Gson skips transient fields, so the ACS URL stays available to the sender but is left out of
     * the JSON.
     */
    transient String contextData;

    static SdkErrorMessage create(ChallengeContext challengeContext, Error error, String errorDetails) {
        SdkErrorMessage errorMessage = new SdkErrorMessage();
        errorMessage.acsTransId = challengeContext.getChallengeParameters().getAcsTransactionID();
        errorMessage.threeDSServerTransId = challengeContext.getChallengeParameters().get3DSServerTransactionID();
        errorMessage.sdkTransId = challengeContext.getTransactionId();
        errorMessage.errorCode = error.getCode();
        errorMessage.errorDescription = error.getDescription();
        errorMessage.errorDetail = errorDetails;
        errorMessage.contextData = challengeContext.getAcsUrl();
        return errorMessage;
    }

    private SdkErrorMessage() {
        this.messageType = MessageType.ERROR.getValue();
    }

    String toJson() {
        return new Gson().toJson(this);
    }

    /**
     * create leaves this null, and Gson omits null fields by default, so it appears in the JSON
     * only once set.
     */
    void setErrorMessageType(String messageType) {
        this.errorMessageType = messageType;
    }
}
