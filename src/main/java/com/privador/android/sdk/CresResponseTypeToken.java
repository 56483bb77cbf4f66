/*
 * Named TypeToken subclass whose role is to capture ChallengeTexts as the target type when C_RES
 * messages are deserialized.
 */
package com.privador.android.sdk;

import com.google.gson.reflect.TypeToken;

class CresResponseTypeToken extends TypeToken<ChallengeTexts> {
    final ParsedMessage.ResponseMessageDeserializer deserializer;
    CresResponseTypeToken(ParsedMessage.ResponseMessageDeserializer deserializer) {
        this.deserializer = deserializer;
    }
}
