/*
 * Groups hooks a host can set for stages of the flow and for its HTTP traffic. Each hook is a
 * mutable IConsumer field that starts as a no-op, so callers can invoke it without checking for
 * null. RequestResponse adds a before hook typed by the request to the after hook it inherits from
 * Response.
 */
package com.solvolia.threeds.widget

import com.solvolia.nudetect.AuthenticationResponse
import com.solvolia.nudetect.EMVAuthenticationRequestParameters
import com.solvolia.nudetect.IConsumer
import com.solvolia.nudetect.SupportedVersionsResponse
import com.solvolia.nudetect.WidgetOutcomeMessage

class ThreeDSCallbacks {

    /**
     * With Void? as its type, the before hook can only receive null.
     */
    val supportedVersions = RequestResponse<Void?, SupportedVersionsResponse>()
    val authenticate = RequestResponse<EMVAuthenticationRequestParameters, AuthenticationResponse>()
    val challenge = Challenge()
    val transaction = Transaction()
    val httpConnection = RequestResponse<ThreeDSRequest, ThreeDSResponse>()

    class RequestResponse<T, U> : Response<U>() {
        var before = createEmptyConsumer<T>()
    }

    open class Response<T> {
        var after = createEmptyConsumer<T>()
    }

    class Challenge {
        var completed = createEmptyConsumer<WidgetOutcomeMessage>()
    }

    class Transaction {
        var error = createEmptyConsumer<com.solvolia.nudetect.Error>()
    }

    companion object {
        // No-op consumer used until a callback is assigned.
        private fun <T> createEmptyConsumer(): IConsumer<T> = object : IConsumer<T> {
            override fun accept(t: T) {}
        }
    }
}
