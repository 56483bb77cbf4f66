/*
 * Builds three kinds of backend calls, each a two-field form of action and data, and passes each
 * to a NetworkRequestService created for that call, with replies coming back on the main thread
 * through Continuation. prepareFinalCRes instead fills a ThreeDSRequest body with the final
 * challenge-response fields. Apart from the connection factory, no state is shared between calls.
 */
package com.solvolia.threeds.widget.internal

import android.os.Handler
import android.os.Looper
import com.solvolia.nudetect.MsgType
import com.solvolia.nudetect.internal.Action
import com.solvolia.threeds.core.EMVChallengeParameters
import com.solvolia.threeds.widget.INdsConnectionFactory
import com.solvolia.threeds.widget.ThreeDSRequest
import java.io.UnsupportedEncodingException
import java.net.URLEncoder

internal class NetworkService(internal val httpFactory: INdsConnectionFactory) {
    companion object {
        private const val ACTION_KEY = "action"
        private const val DATA_KEY = "data"

        /**
         * Copies the ACS and 3DS Server transaction IDs into bodyMap only when they are present,
         * so a null ID leaves any earlier entry untouched, then always overwrites messageType with
         * C_RES and sets messageVersion.
         */
        internal fun prepareFinalCRes(
            threeDSRequest: ThreeDSRequest,
            challengeParameters: EMVChallengeParameters,
            messageVersion: String
        ) {
            val acsTransactionID = challengeParameters.acsTransactionID
            acsTransactionID?.let {
                threeDSRequest.bodyMap["acsTransID"] = acsTransactionID
            }
            val threeDSServerTransactionID = challengeParameters.threeDSServerTransactionID
            threeDSServerTransactionID?.let {
                threeDSRequest.bodyMap["threeDSServerTransID"] =
                    threeDSServerTransactionID
            }
            threeDSRequest.bodyMap["messageType"] = MsgType.C_RES.toString()
            threeDSRequest.bodyMap["messageVersion"] = messageVersion
        }
    }

    internal fun challengeRequest(
        host: String,
        headers: Map<String, String>,
        uri: String,
        timeout: Long,
        authRequestParameters: String,
        callback: Continuation<Response>
    ) {
        // HashMap gives no fixed pair order, so the encoded body may list data before action.
        val entity = HashMap<String, String>()
        entity[ACTION_KEY] = Action.CHALLENGE_REQUEST.toString()
        entity[DATA_KEY] = authRequestParameters

        getService(host, headers, timeout).send3DSRequest(uri, entity, callback)
    }

    internal fun init(
        host: String,
        headers: Map<String, String>,
        uri: String,
        timeout: Long,
        body: String,
        callback: Continuation<Response>
    ) {
        val entity = HashMap<String, String>()
        entity[ACTION_KEY] = Action.INIT.toString()
        entity[DATA_KEY] = body

        getService(host, headers, timeout).send3DSRequest(uri, entity, callback)
    }

    internal fun challengeComplete(
        host: String,
        headers: Map<String, String>,
        uri: String,
        timeout: Long,
        data: String,
        callback: Continuation<Response>
    ) {
        val entity = HashMap<String, String>()
        entity[ACTION_KEY] = Action.APP_FINAL_CHALLENGE_RESPONSE.toString()
        entity[DATA_KEY] = data

        getService(host, headers, timeout).send3DSRequest(uri, entity, callback)
    }

    /**
     * A new NetworkRequestService is made for each request, so host, headers and timeout never
     * carry over between calls.
     */
    private fun getService(
        host: String,
        headers: Map<String, String>,
        timeout: Long
    ): NetworkRequestService {
        return NetworkRequestService(this, timeout, host, headers)
    }

    /**
     * URL-encodes each key and value as UTF-8 and joins the pairs with &, with the first flag
     * keeping a leading & off. For example, {action=X, data=a b&c} in that order gives
     * action=X&data=a+b%26c, and an empty map gives an empty string.
     */
    @Throws(UnsupportedEncodingException::class)
    internal fun getDataString(params: Map<String, String>): String {
        val result = StringBuilder()
        var first = true

        for ((key, value) in params) {
            if (first) {
                first = false
            } else {
                result.append("&")
            }

            result.append(URLEncoder.encode(key, "UTF-8"))
            result.append("=")
            result.append(URLEncoder.encode(value, "UTF-8"))
        }

        return result.toString()
    }

    data class Response(
        val headers: Map<String, String>,
        val data: String
    )

    /**
     * A lightweight substitution of Kotlin.Continuation that delivers its result on the main
     * thread.
     */
    internal abstract class Continuation<T> {
        /**
         * The handler is bound to the main looper at construction, so a continuation built on any
         * thread still delivers its result there.
         */
        private val mainDispatcher = Handler(Looper.getMainLooper())

        abstract fun resumeWith(result: Result<T>)

        /**
         * Because of the post, resumeWith runs later on the main thread and never inside the
         * caller's stack, even when resume is called from the main thread.
         */
        fun resume(value: T) {
            mainDispatcher.post { this.resumeWith(Result.success(value)) }
        }

        fun resumeWithException(exception: Throwable) {
            mainDispatcher.post { this.resumeWith(Result.failure(exception)) }
        }
    }
}
