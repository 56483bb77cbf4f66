/*
 * Gson TypeToken subclass capturing Map<String, String>, so getType() yields the parameterized
 * type for JSON parsing.
 */
package com.privador.android.sdk;

import com.google.gson.reflect.TypeToken;

import java.util.Map;

class EphemKeyMapType extends TypeToken<Map<String, String>> {
    final NdsChallengeTransaction transaction;

    EphemKeyMapType(NdsChallengeTransaction transaction) {
        this.transaction = transaction;
    }
}
