/*
 * Named TypeToken subclass whose role is to capture ErrorResponse as the target type when ERROR
 * messages are deserialized.
 */
package com.privador.android.sdk;

import com.google.gson.reflect.TypeToken;

class ErrorResponseTypeToken extends TypeToken<ErrorResponse> {
    final ParsedMessage.ResponseMessageDeserializer deserializer;

    ErrorResponseTypeToken(ParsedMessage.ResponseMessageDeserializer deserializer) {
        this.deserializer = deserializer;
    }
}
