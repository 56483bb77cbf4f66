/*
 * Gson type token for Map<String, Object>, used for a challenge field's data object; it keeps the
 * deserializer that made it.
 */
package com.privador.android.sdk;

import com.google.gson.reflect.TypeToken;

import java.util.Map;

class DataMapTypeToken extends TypeToken<Map<String, Object>> {

    final ChallengeField.ChallengeFieldDeserializer deserializer;

    DataMapTypeToken(ChallengeField.ChallengeFieldDeserializer deserializer) {

        this.deserializer = deserializer;
    }
}
