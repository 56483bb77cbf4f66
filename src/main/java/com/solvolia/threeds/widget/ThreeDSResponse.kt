package com.solvolia.threeds.widget

import com.google.gson.Gson
import com.google.gson.reflect.TypeToken

class ThreeDSResponse(val encodedBody: String, val headers: Map<String, String>) {
    // Parsed from encodedBody on each read unless a decoded body was set.
    var decodedBody: Map<String, Any>? = null
        get() = field ?: decodeMap(encodedBody)

    private fun decodeMap(body: String): Map<String, Any> {
        return Gson().fromJson(
            body,
            object : TypeToken<Map<String, Any>>() {}.type
        )
    }
}
