/*
 * Models a received error message. ErrorResponseDeserializer fills the string fields with a plain
 * Gson, then maps "errorMessageType" and "errorComponent" to enum constants kept in transient
 * fields. validate runs four stages in order: the base-class checks, presence of errorCode,
 * errorDescription, errorDetail and errorComponent, the annotated formats together with the enum
 * mappings, and a comparison of each transaction ID that is present with the current challenge
 * context. Each stage returns as soon as it fails, so only the first failing stage is reported.
 */
package com.privador.android.sdk;

import android.content.Context;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.annotations.SerializedName;

import java.lang.reflect.Type;
import java.util.HashSet;
import java.util.Set;

/**
 * Received error message. Transaction IDs that are present must match the current transaction.
 */
final class ErrorResponse extends ParsedMessage {

    /**
     * Stays null when "errorMessageType" is absent, not a primitive, or not a known MessageType
     * value. validateFormat combines this null with a non-null errorMessageType to detect an
     * unknown code.
     */
    transient MessageType messageType;
    @FormatValidation(maxLength = 2048, minLength = 1, inclusion = FormatValidation.InclusionType.REQUIRED)
    @SerializedName("errorDetail")
    String errorDetail;
    @FormatValidation(maxLength = 1, minLength = 1, inclusion = FormatValidation.InclusionType.REQUIRED)
    @SerializedName("errorComponent")
    String errorComponentName;
    @FormatValidation(maxLength = 2048, minLength = 1, inclusion = FormatValidation.InclusionType.REQUIRED)
    @SerializedName("errorDescription")
    String errorDescription;
    @FormatValidation(maxLength = 3, minLength = 3, inclusion = FormatValidation.InclusionType.REQUIRED)
    @SerializedName("errorCode")
    String errorCode;
    /**
     * A conditional field is format-checked only when it is present. It must then be a
     * 36-character UUID string in exactly the lowercase form that UUID.toString produces.
     */
    @FormatValidation(maxLength = 36, minLength = 36, type = ResponseFieldType.UUID, inclusion = FormatValidation.InclusionType.CONDITIONAL)
    @SerializedName("threeDSServerTransID")
    String threeDsServerTransId;
    @FormatValidation(maxLength = 36, minLength = 36, type = ResponseFieldType.UUID, inclusion = FormatValidation.InclusionType.CONDITIONAL)
    @SerializedName("sdkTransID")
    String sdkTransId;
    @FormatValidation(maxLength = 36, minLength = 36, type = ResponseFieldType.UUID, inclusion = FormatValidation.InclusionType.CONDITIONAL)
    @SerializedName("acsTransID")
    String acsTransId;
    @FormatValidation(maxLength = 4, minLength = 4, inclusion = FormatValidation.InclusionType.CONDITIONAL)
    @SerializedName("errorMessageType")
    String errorMessageType;
    /**
     * Stays null when "errorComponent" is absent, not a primitive, or matches no ErrorComponent.
     */
    transient ErrorComponent errorComponent;

    public String getErrorCode() {
        return errorCode;
    }

    public String getErrorDescription() {
        return errorDescription;
    }

    public String getErrorDetail() {
        return errorDetail;
    }

    @Override
    ValidationResult validate(Context context, ChallengeContext challengeContext) {

        // If the base-class checks fail, their result is returned and the error-specific checks
        // are skipped.
        ValidationResult result = super.validate(context, challengeContext);
        if (!result.isValid()) {
            return result;
        }

        result = this.validateTransaction(context, challengeContext);

        return result;
    }

    private ValidationResult validateTransaction(Context context, ChallengeContext challengeContext) {
        //checking presence of elements
        validationHelper.checkPresenceRequiredElement("errorCode", this.errorCode);
        validationHelper.checkPresenceRequiredElement("errorDescription", this.errorDescription);
        validationHelper.checkPresenceRequiredElement("errorDetail", this.errorDetail);
        validationHelper.checkPresenceRequiredElement("errorComponent", this.errorComponentName);

        Set<String> invalidElements = validationHelper.getInvalidElementsNames();
        if (!invalidElements.isEmpty()) {
            return new ValidationResult(Error.REQUIRED_ELEMENT_MISSING, invalidElements);
        }

        ValidationResult result = this.validateFormat();
        if (!result.isValid()) {
            return result;
        }

        // Each ID is compared only when it is non-empty, so a message with no IDs passes this
        // stage. The SDK ID is compared with getTransactionId and the other two with the challenge
        // parameters. Any mismatch yields TRANSACTION_ID_NOT_RECOGNIZED.
        if (

            (
                    !TextUtils.isEmpty(sdkTransId) &&
                    !challengeContext.getTransactionId().equals(sdkTransId)
            ) ||

            (
                    !TextUtils.isEmpty(threeDsServerTransId) &&
                    !challengeContext.getChallengeParameters().get3DSServerTransactionID().equals(threeDsServerTransId)
            ) ||

            (
                    !TextUtils.isEmpty(acsTransId) &&
                    !challengeContext.getChallengeParameters().getAcsTransactionID().equals(acsTransId)
            )

        ) {
            return this.buildError(Error.TRANSACTION_ID_NOT_RECOGNIZED, context.getString(R.string.msg_invalid_transaction_id));
        }


        return new ValidationResult();
    }

    private ValidationResult validateFormat() {
        // Copies the annotation-based reasons into a mutable set that the enum checks below can
        // add to.
        Set<String> incorrectFormatReasons = new HashSet<>(validationHelper.validationReasonsByFormatAnnotation(this.getClass(), this.jsonObject));

        // A present string that mapped to no enum constant counts as a format error under its JSON
        // name. For example, an errorComponent value matching no ErrorComponent reports
        // "errorComponent".
        if (this.errorComponentName != null && this.errorComponent == null) {
            incorrectFormatReasons.add("errorComponent");
        }
        if (this.errorMessageType != null && this.messageType == null) {
            incorrectFormatReasons.add("errorMessageType");
        }

        if (incorrectFormatReasons.isEmpty()) {
            return new ValidationResult();
        }

        return new ValidationResult(Error.INVALID_FORMAT_OF_ELEMENTS, incorrectFormatReasons);
    }

    static class ErrorResponseDeserializer implements JsonDeserializer<ErrorResponse> {

        @Override
        public ErrorResponse deserialize(JsonElement json, Type typeOfT, JsonDeserializationContext context) {
            // A new Gson has no adapter registered for this type, so this call does not re-enter
            // this deserializer. Gson skips transient fields, which are filled in below.
            ErrorResponse res = new Gson().fromJson(json.toString(), ErrorResponse.class);
            JsonObject jsonObject = json.getAsJsonObject();

            JsonElement messageType = jsonObject.get("errorMessageType");
            // A value that is not a primitive, including JSON null, leaves the enum field null.
            if (messageType != null && messageType.isJsonPrimitive()) {
                res.messageType = EnumLookup.fromValue(MessageType.class, messageType.getAsString());
            }

            JsonElement errorComponent = jsonObject.get("errorComponent");
            if (errorComponent != null && errorComponent.isJsonPrimitive()) {
                res.errorComponent = EnumLookup.fromValue(ErrorComponent.class, errorComponent.getAsString());
            }

            return res;
        }
    }

}
