package com.solvolia.threeds.widget

import com.google.gson.Gson
import com.google.gson.reflect.TypeToken

class ThreeDSRequest(request: String? = null) {
    val headers = mutableMapOf<String, String>()
    var bodyMap: MutableMap<String, Any> = mutableMapOf()
    // Falls back to the JSON encoding of bodyMap when no body was set explicitly.
    var encodedBody: String? = null
        get() = field ?: encodeMap(bodyMap)

    init {
        request?.takeIf { it.isNotEmpty() }?.let {
            bodyMap = Gson().fromJson(
                it,
                object : TypeToken<MutableMap<String, Any>>() {}.type
            )
        }
    }

    private fun encodeMap(map: Map<String, Any>): String {
        return Gson().toJson(map)
    }
}
