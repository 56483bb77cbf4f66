/*
 * Gson TypeToken subclass capturing Map<String, String>, so getType() yields the parameterized
 * type for parsing.
 */
package com.privador.android.sdk;

import com.google.gson.reflect.TypeToken;

import java.util.Map;

class PublicKeyMapType extends TypeToken<Map<String, String>> {
    final NdsChallengeTransaction transaction;

    PublicKeyMapType(NdsChallengeTransaction transaction) {
        this.transaction = transaction;
    }
}
