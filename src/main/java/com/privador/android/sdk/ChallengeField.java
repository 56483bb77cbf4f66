/*
 * Holds one challenge field parsed from JSON: a name, an id, a criticality flag and a data map.
 * ChallengeFieldDeserializer copies each value only when its JSON type matches and leaves it null
 * otherwise. isIncomplete then reports whether any required value is missing.
 */
package com.privador.android.sdk;

import android.text.TextUtils;

import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.annotations.SerializedName;

import java.lang.reflect.Type;
import java.util.Map;

final class ChallengeField {

    @SerializedName("name")
    @FormatValidation(maxLength = 64, minLength = 1)
    private String name;

    @SerializedName("id")
    @FormatValidation(maxLength = 64, minLength = 1)
    private String id;

    @SerializedName("criticalityIndicator")
    @FormatValidation(maxLength = 5, minLength = 4, type = ResponseFieldType.BOOLEAN)
    private Boolean criticalityIndicator;

    @SerializedName("data")
    @FormatValidation(maxLength = 8059, minLength = 1, type = ResponseFieldType.OBJECT)
    private Map<String, Object> data;

    /**
     * True when name or id is null or empty, the flag is absent, or the data map is null or empty.
     * For example, {"name":"n","id":"1","criticalityIndicator":"true","data":{"k":1}} is
     * incomplete because the flag is a string, not a boolean.
     */
    boolean isIncomplete() {

        return TextUtils.isEmpty(name)
                || TextUtils.isEmpty(id)
                || criticalityIndicator == null
                || data == null
                || data.isEmpty();
    }

    String getId() {
        return id;
    }

    Boolean getCriticalityIndicator() {
        return criticalityIndicator;
    }

    static class ChallengeFieldDeserializer implements JsonDeserializer {

        @Override
        public ChallengeField deserialize(JsonElement json, Type typeOfT, JsonDeserializationContext context) {
            return parseChallengeField(json, typeOfT, context);
        }

        public ChallengeField parseChallengeField(JsonElement jsonElement, Type type, JsonDeserializationContext context) {
            ChallengeField challengeField = new ChallengeField();

            // Input that is not a JSON object makes Gson throw IllegalStateException here.
            JsonObject jsonObject = jsonElement.getAsJsonObject();

            JsonElement nameElement = jsonObject.get("name");

            if (nameElement != null && nameElement.isJsonPrimitive() && nameElement.getAsJsonPrimitive().isString()) {
                challengeField.name = nameElement.getAsString();
            }

            JsonElement idElement = jsonObject.get("id");

            if (idElement != null && idElement.isJsonPrimitive() && idElement.getAsJsonPrimitive().isString()) {
                challengeField.id = idElement.getAsString();
            }

            JsonElement criticalityIndicatorElement = jsonObject.get("criticalityIndicator");

            // Only a JSON boolean is accepted, so the string "true" leaves the flag null.
            if (criticalityIndicatorElement != null && criticalityIndicatorElement.isJsonPrimitive() && criticalityIndicatorElement.getAsJsonPrimitive().isBoolean()) {
                challengeField.criticalityIndicator = criticalityIndicatorElement.getAsBoolean();
            }

            JsonElement dataElement = jsonObject.get("data");

            if (dataElement != null && dataElement.isJsonObject()) {
                // The type token gives Gson the Map<String, Object> type for the nested data
                // object. An empty object yields an empty map, which isIncomplete also counts as
                // missing.
                challengeField.data = context.deserialize(dataElement, new DataMapTypeToken(this).getType());
            }

            return challengeField;
        }
    }
}
