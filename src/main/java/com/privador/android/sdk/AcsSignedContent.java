/*
 * Turns an ACS signed-content JSON string into three string fields. fromPayload parses the string
 * into a Map with Gson. The constructor writes the two nested key objects back out as JSON text
 * and reads the URL as a plain string. validate then rejects empty values. All three values are
 * logged before validate runs, so they reach the log even when validation throws.
 */
package com.privador.android.sdk;

import android.content.Context;
import android.text.TextUtils;

import com.google.gson.Gson;

import java.util.Map;

/**
 * Parsed ACS signed content with the fields "acsURL", "acsEphemPubKey" and "sdkEphemPubKey".
 * The two key objects are kept as JSON strings.
 */
final class AcsSignedContent {

    private static final String TAG = AcsSignedContent.class.getSimpleName();
    private static final Gson gson = new Gson();

    static AcsSignedContent fromPayload(Context context, String acsSignedContent) {
        Logger logger = new Logger(AcsSignedContent.class);
        AcsSignedContent object = new AcsSignedContent(new Gson().fromJson(acsSignedContent, Map.class));
        logger.info("AcsSignedContent#acsEphemPubKey: " + object.getAcsEphemPubKey());
        logger.info("AcsSignedContent#sdkEphemPubKey: " + object.getSdkEphemPubKey());
        logger.info("AcsSignedContent#acsUrl: " + object.getAcsUrl());
        object.validate(context);
        return object;
    }

    private AcsSignedContent(Map object) {
        // Gson maps a JSON object to a Map whose nested objects are also Maps, which is what lets
        // these casts work. A non-object value for a key, or a non-string "acsURL", fails here
        // with a ClassCastException.
        this.acsEphemPubKey = this.serializeMap((Map) object.get("acsEphemPubKey"));
        this.sdkEphemPubKey = this.serializeMap((Map) object.get("sdkEphemPubKey"));
        this.acsUrl = ( (String) object.get("acsURL") );
    }

    private String serializeMap(Map object) {
        return gson.toJson(object);
    }

    /**
     * Checks the fields in a fixed order, two key fields first and then the URL. It throws a
     * RuntimeException whose localized message names the first empty field, so a payload with
     * several empty fields reports only one.
     */
    private void validate(Context context) {
        String message;

        if (TextUtils.isEmpty(this.acsEphemPubKey)) {
            message = context.getString(R.string.invlid_payload_parameter, "acsEphemPubKey");
            throw new RuntimeException(message);
        }

        if (TextUtils.isEmpty(this.sdkEphemPubKey)) {
            message = context.getString(R.string.invlid_payload_parameter, "sdkEphemPubKey");
            throw new RuntimeException(message);
        }

        if (TextUtils.isEmpty(this.acsUrl)) {
            message = context.getString(R.string.invlid_payload_parameter, "acsURL");
            throw new RuntimeException(message);
        }
    }

    private final String acsEphemPubKey;
    private final String sdkEphemPubKey;
    private final String acsUrl;

    String getAcsEphemPubKey() {
        return acsEphemPubKey;
    }

    String getSdkEphemPubKey() {
        return sdkEphemPubKey;
    }

    String getAcsUrl() {
        return acsUrl;
    }
}
