package com.solvolia.threeds.widget.internal

import com.google.gson.Gson
import com.google.gson.JsonSyntaxException
import com.google.gson.reflect.TypeToken
import com.solvolia.nudetect.internal.StatusMsg
import com.solvolia.threeds.widget.ThreeDSCallbacks

/**
 * Checks whether the string is a valid JSON of the format map<String,Object>.
 *
 * @param authCallbacks Callbacks whose error callback is notified when decoding fails.
 * @return true if the string decodes to a map; otherwise false, after an error is passed to the
 *   error callback
 */
internal fun String.validateJsonMapWithCallback(
    authCallbacks: ThreeDSCallbacks
): Boolean {
    val authenticationRequestParameters: Any?
    try {
        val gson = Gson()
        authenticationRequestParameters =
            gson.fromJson(this, object : TypeToken<Map<String, Any>>() {}.type)
    } catch (e: JsonSyntaxException) {
        authCallbacks.transaction.error.accept(Authenticator.generateError(StatusMsg.JSON_DECODE_FAILURE))
        return false
    }
    if (authenticationRequestParameters !is Map<*, *>) {
        authCallbacks.transaction.error.accept(Authenticator.generateError(StatusMsg.JSON_DECODE_FAILURE))
        return false
    }
    return true
}

/**
 * Joins the host and the apiUri destination.
 *
 * @param host The host
 * @param apiUri the uri to append
 * @return A valid url pointing to the required api uri
 */
fun formatUrlEndpoint(host: String, apiUri: String): String {
    val formattedHost = if (host.endsWith("/")) {
        host.substringBeforeLast("/")
    } else {
        host
    }
    val formattedApiUri = if (apiUri.startsWith("/")) {
        apiUri.substring(1)
    } else {
        apiUri
    }
    return "$formattedHost/$formattedApiUri"
}
