/*
 * ChallengeTextsDeserializer reads a CRes object in two passes. A plain Gson pass fills the string
 * fields by their serialized names. Then the transient fields are filled by hand: four enums
 * looked up from their JSON text, the select choices flattened into one ordered map, and the two
 * image selectors. The getters hand these to the screens; the two HTML getters decode Base64url
 * text on each call rather than storing the result.
 */
package com.privador.android.sdk;

import android.util.Base64;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.annotations.SerializedName;

import java.lang.reflect.Type;
import java.nio.charset.StandardCharsets;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * A challenge response (CRes) as the challenge screens read it: the texts and labels of the screen
 * its UI type asks for, the choices of a select screen, the ACS's HTML, the brand images, and
 * whether the challenge is completed with which transaction status.
 */
final class ChallengeTexts extends ParsedMessage {

    @SerializedName("acsCounterAtoS")
    String acsCounterAtoS;
    @SerializedName("challengeInfoHeader")
    String challengeInfoHeader;
    @SerializedName("challengeInfoLabel")
    String challengeInfoLabel;
    @SerializedName("challengeInfoText")
    String challengeInfoText;
    @SerializedName("challengeAddInfo")
    String challengeAddInfo;
    @SerializedName("expandInfoLabel")
    String expandInfoLabel;
    @SerializedName("expandInfoText")
    String expandInfoText;
    @SerializedName("whyInfoLabel")
    String whyInfoLabel;
    @SerializedName("whyInfoText")
    String whyInfoText;
    @SerializedName("resendInformationLabel")
    String resendInformationLabel;
    @SerializedName("submitAuthenticationLabel")
    String submitAuthenticationLabel;
    @SerializedName("oobContinueLabel")
    String oobContinueLabel;
    @SerializedName("acsHTML")
    String acsHtml;
    @SerializedName("acsHTMLRefresh")
    String acsHtmlRefresh;

    /**
     * Transient, so the plain Gson pass leaves them unset and only the deserializer assigns them;
     * each stays null when its key is absent.
     */
    transient UIType uiType;
    transient ChallengeCompletionIndicator completionIndicator;
    transient ChallengeInfoTextIndicator challengeInfoTextIndicator;
    transient TransactionStatus transactionStatus;
    transient Map<String, String> options;
    transient ImageVariantSelector issuerImage;
    transient ImageVariantSelector paymentSystemImage;

    /**
     * Reads the text as URL-safe Base64 without padding or line breaks and turns the bytes into a
     * UTF-8 string; a null field gives null instead of a decode call.
     */
    private static String decodeHtml(String encoded) {
        return encoded == null ? null
                : new String(Base64.decode(encoded, Base64.URL_SAFE | Base64.NO_WRAP | Base64.NO_PADDING), StandardCharsets.UTF_8);
    }

    /**
     * A counter of "005" gives 5, since leading zeros are accepted; a missing or non-numeric
     * counter throws NumberFormatException.
     */
    int getCounter() {
        return Integer.parseInt(acsCounterAtoS);
    }

    UIType getUiType() {
        return uiType;
    }

    ChallengeCompletionIndicator getCompletionIndicator() {
        return completionIndicator;
    }

    TransactionStatus getTransactionStatus() {
        return transactionStatus;
    }

    ImageVariantSelector getIssuerImage() {
        return issuerImage;
    }

    ImageVariantSelector getPaymentSystemImage() {
        return paymentSystemImage;
    }

    String getChallengeInfoHeader() {
        return challengeInfoHeader;
    }

    String getChallengeInfoLabel() {
        return challengeInfoLabel;
    }

    String getChallengeInfoText() {
        return challengeInfoText;
    }

    /**
     * Returns the same field as getChallengeInfoText.
     */
    String getInfoText() {
        return challengeInfoText;
    }

    String getChallengeAddInfo() {
        return challengeAddInfo;
    }

    String getExpandInfoLabel() {
        return expandInfoLabel;
    }

    String getExpandInfoText() {
        return expandInfoText;
    }

    String getWhyInfoLabel() {
        return whyInfoLabel;
    }

    String getWhyInfoText() {
        return whyInfoText;
    }

    String getResendInformationLabel() {
        return resendInformationLabel;
    }

    String getSubmitAuthenticationLabel() {
        return submitAuthenticationLabel;
    }

    String getContinueText() {
        return oobContinueLabel;
    }

    String getHtml() {
        return decodeHtml(acsHtml);
    }

    String getStoppedHtml() {
        return decodeHtml(acsHtmlRefresh);
    }

    /** The choices of a single select screen, value to label, in the ACS's order. */
    Map<String, String> getOptions() {
        // Null when the CRes had no challengeSelectInfo array; an array with no objects gives an
        // empty map.
        return options;
    }

    /** The choices of a multi select screen, value to label, in the ACS's order. */
    Map<String, String> getSelectOptions() {
        // Returns the same map as getOptions.
        return options;
    }

    static class ChallengeTextsDeserializer implements JsonDeserializer<ChallengeTexts> {

        /**
         * Gives text only for a JSON primitive: a number such as 2 becomes "2". A missing key, a
         * JSON null, an object or an array gives null.
         */
        private static String text(JsonObject json, String name) {
            JsonElement element = json.get(name);
            return element != null && element.isJsonPrimitive() ? element.getAsString() : null;
        }

        @Override
        public ChallengeTexts deserialize(JsonElement json, Type typeOfT, JsonDeserializationContext context) {
            // Re-serializes the element and parses it with a fresh Gson that has no adapters
            // registered, so this deserializer is not entered again; that pass fills every
            // non-transient field, inherited ones included.
            ChallengeTexts texts = new Gson().fromJson(json.toString(), ChallengeTexts.class);
            JsonObject jsonObject = json.getAsJsonObject();
            // The JSON keys differ from the field names, for example acsUiType fills uiType and
            // transStatus fills transactionStatus, and the values go through EnumLookup rather
            // than Gson's own enum mapping.
            texts.uiType = EnumLookup.fromValue(UIType.class, text(jsonObject, "acsUiType"));
            texts.completionIndicator = EnumLookup.fromValue(ChallengeCompletionIndicator.class,
                    text(jsonObject, "challengeCompletionInd"));
            texts.challengeInfoTextIndicator = EnumLookup.fromValue(ChallengeInfoTextIndicator.class,
                    text(jsonObject, "challengeInfoTextIndicator"));
            texts.transactionStatus = EnumLookup.fromValue(TransactionStatus.class, text(jsonObject, "transStatus"));
            JsonElement selectInfo = jsonObject.get("challengeSelectInfo");
            // Only an array is read; any other value leaves options null.
            if (selectInfo != null && selectInfo.isJsonArray()) {
                texts.options = new LinkedHashMap<>();
                // Each object element may hold one or more value-to-label pairs.
                // [{"1":"Mobile"},{"2":"Email"}] gives {1=Mobile, 2=Email} in that order. A
                // repeated value takes the later label but keeps its first position. Elements that
                // are not objects are skipped.
                for (JsonElement choice : (JsonArray) selectInfo) {
                    if (choice.isJsonObject()) {
                        for (Map.Entry<String, JsonElement> entry : choice.getAsJsonObject().entrySet()) {
                            texts.options.put(entry.getKey(), entry.getValue().getAsString());
                        }
                    }
                }
            }
            // An absent key leaves the selector null.
            if (jsonObject.has("issuerImage")) {
                texts.issuerImage = ImageVariantSelector.fromJson(jsonObject.get("issuerImage"));
            }
            if (jsonObject.has("psImage")) {
                texts.paymentSystemImage = ImageVariantSelector.fromJson(jsonObject.get("psImage"));
            }
            return texts;
        }
    }
}
