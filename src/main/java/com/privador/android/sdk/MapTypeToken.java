/*
 * TypeToken subclass that captures Map<String,Object>, so Gson gets the full generic type; it also
 * holds the given ResponseValidationHelper.
 */
package com.privador.android.sdk;

import com.google.gson.reflect.TypeToken;

import java.util.Map;

class MapTypeToken extends TypeToken<Map<String,Object>> {
    final ResponseValidationHelper helper;
    MapTypeToken(ResponseValidationHelper helper) {
        this.helper = helper;
    }
}
