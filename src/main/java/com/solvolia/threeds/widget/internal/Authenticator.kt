/*
 * Chains the steps through callbacks: init's reply handler creates the SDK transaction and calls
 * requestAuthentication, whose reply either ends the flow or starts the SDK challenge, and the
 * challenge's completion calls finish for the last request. Each request goes through send, which
 * wraps it in the httpConnection hooks and routes its failures to fail, so all stages report
 * errors to transaction.error. Each step starts inside the previous step's continuation, so
 * requests of one flow never overlap.
 */
package com.solvolia.threeds.widget.internal

import android.app.Activity
import com.solvolia.nudetect.AuthenticationResponse
import com.solvolia.nudetect.EMVAuthenticationRequestParameters
import com.solvolia.nudetect.EMVChallengeStatusReceiver
import com.solvolia.nudetect.EMVCompletionEvent
import com.solvolia.nudetect.EMVProtocolErrorEvent
import com.solvolia.nudetect.EMVRuntimeErrorEvent
import com.solvolia.nudetect.Error
import com.solvolia.nudetect.ResultsResponse
import com.solvolia.nudetect.SupportedVersionsResponse
import com.solvolia.nudetect.TransactionStatus
import com.solvolia.nudetect.WidgetOutcomeMessage
import com.solvolia.nudetect.internal.StatusMsg
import com.solvolia.threeds.core.EMVChallengeParameters
import com.solvolia.threeds.core.EMVTransaction
import com.solvolia.threeds.core.ThreeDSSDK
import com.solvolia.threeds.widget.INdsConnectionFactory
import com.solvolia.threeds.widget.ThreeDSCallbacks
import com.solvolia.threeds.widget.ThreeDSRequest
import com.solvolia.threeds.widget.ThreeDSResponse

/**
 * Runs one authentication against the 3DS server at [origin]: `init`, then `challenge-request`
 * with the SDK's authentication request parameters, then, when the server asks for it, the SDK's
 * challenge and `app-final-cres`. Every flow ends in `challenge.completed` or `transaction.error`.
 *
 * @param origin The scheme, host and port of the 3DS server.
 */
internal class Authenticator(
    private val origin: String,
    private val activity: Activity,
    private val callbacks: ThreeDSCallbacks,
    httpFactory: INdsConnectionFactory
) {
    /**
     * One NetworkService built from the factory serves all three requests of each flow this
     * instance runs.
     */
    private val networkService = NetworkService(httpFactory)

    companion object {
        fun generateError(status: StatusMsg): Error = generateError(status.toString())

        fun generateError(message: String): Error = Error().apply { errorDescription = message }
    }

    /**
     * @param timeout In minutes: the connect and read timeout of each request and the time allowed
     *   for the challenge.
     */
    fun authenticate(sdk: ThreeDSSDK, pathname: String, dsIdentifier: String?, timeout: Long) {
        // No request object exists yet at this stage, so the hook receives null; init itself sends
        // an empty ThreeDSRequest.
        callbacks.supportedVersions.before.accept(null)
        send(pathname, timeout, ThreeDSRequest(), networkService::init) { body ->
            val svRes = SupportedVersionsResponse.fromMap(body)
            callbacks.supportedVersions.after.accept(svRes)
            // A caller-given DS id overrides the server's; when both are null the flow ends with
            // MISSING_DS_ID before any transaction is created.
            val dsId = dsIdentifier ?: svRes.dsIdentifier
            if (dsId == null) {
                fail(StatusMsg.MISSING_DS_ID)
                return@send
            }
            // The ACS end protocol version wins; only when it is null is the server's end version
            // stringified, and both null passes null on.
            val messageVersion = svRes.acsEndProtocolVersion ?: svRes.threeDSServerEndVersion?.toString()
            // Any exception from createTransaction ends the flow, and return@send leaves the reply
            // handler so no challenge request is sent.
            val transaction = try {
                sdk.threeDS2Service().createTransaction(dsId, messageVersion)
            } catch (e: Exception) {
                fail(StatusMsg.CREATE_TRANSACTION_FAILURE)
                return@send
            }
            val params = transaction.getAuthenticationRequestParameters()
            // Carries the server transaction ID from init into the parameters before they are
            // serialized; it stays null when init returned none.
            params.threeDSServerTransID = svRes.threeDSServerTransID?.toString()
            requestAuthentication(pathname, timeout, transaction, params)
        }
    }

    private fun requestAuthentication(
        pathname: String,
        timeout: Long,
        transaction: EMVTransaction,
        params: EMVAuthenticationRequestParameters
    ) {
        // The hook runs before toJson on the next line, so changes it makes to params are what
        // gets serialized.
        callbacks.authenticate.before.accept(params)
        val request = ThreeDSRequest(params.toJson())
        send(pathname, timeout, request, networkService::challengeRequest) { body ->
            val aRes = AuthenticationResponse.fromMap(body)
            callbacks.authenticate.after.accept(aRes)
            // Any status other than CHALLENGE_REQUIRED, null included, is reported as completed
            // with only transStatus set; no challenge or final request follows.
            if (aRes.transStatus != TransactionStatus.CHALLENGE_REQUIRED) {
                callbacks.challenge.completed.accept(WidgetOutcomeMessage().apply {
                    transStatus = aRes.transStatus
                })
                return@send
            }
            val challengeParameters = EMVChallengeParameters(
                acsRefNumber = aRes.acsReferenceNumber,
                acsSignedContent = aRes.acsSignedContent,
                acsTransactionID = aRes.acsTransID?.toString(),
                threeDSServerTransactionID = aRes.threeDSServerTransID?.toString()
            )
            // completed ignores the event and posts app-final-cres; each other outcome ends the
            // flow in the error hook with its own status text.
            val receiver = object : EMVChallengeStatusReceiver {
                override fun completed(completionEvent: EMVCompletionEvent) {
                    finish(pathname, timeout, challengeParameters, params.messageVersion)
                }

                override fun cancelled() = fail(StatusMsg.CHALLENGE_CANCELLED)

                override fun timedout() = fail(StatusMsg.CHALLENGE_TIMEOUT)

                // A null description is appended as the word null.
                override fun protocolError(protocolErrorEvent: EMVProtocolErrorEvent) =
                    fail(StatusMsg.PROTOCOL_ERROR.toString() + " " + protocolErrorEvent.errorMessage?.errorDescription)

                override fun runtimeError(runtimeErrorEvent: EMVRuntimeErrorEvent) =
                    fail(StatusMsg.CHALLENGE_FAILED.toString() + " " + runtimeErrorEvent.errorMessage)
            }
            try {
                // The minutes value used for the requests is passed as an Int; outcomes come back
                // through receiver, and only a throw during the call reaches the catch.
                transaction.doChallenge(activity, challengeParameters, receiver, timeout.toInt())
            } catch (e: Exception) {
                fail(StatusMsg.CHALLENGE_FAILED.toString() + " " + e.normalizedMessage)
            }
        }
    }

    private fun finish(
        pathname: String,
        timeout: Long,
        challengeParameters: EMVChallengeParameters,
        messageVersion: String
    ) {
        val request = ThreeDSRequest()
        // Fills the empty request from the challenge parameters and the message version the
        // challenge request was built with.
        NetworkService.prepareFinalCRes(request, challengeParameters, messageVersion)
        send(pathname, timeout, request, networkService::challengeComplete) { body ->
            val rRes = ResultsResponse.fromMap(body)
            callbacks.challenge.completed.accept(WidgetOutcomeMessage().apply {
                transStatus = rRes.transStatus
                resultsResponse = rRes
            })
        }
    }

    /**
     * Sends [request] through the hooks and [action], and hands the decoded reply to [onReply];
     * a failed request, an undecodable reply or a failure in [onReply] ends in the error hook.
     */
    private fun send(
        pathname: String,
        timeout: Long,
        request: ThreeDSRequest,
        action: (String, Map<String, String>, String, Long, String, NetworkService.Continuation<NetworkService.Response>) -> Unit,
        onReply: (Map<String, Any>) -> Unit
    ) {
        callbacks.httpConnection.before.accept(request)
        action(origin, request.headers, pathname, timeout, request.encodedBody ?: "",
            object : NetworkService.Continuation<NetworkService.Response>() {
                override fun resumeWith(result: Result<NetworkService.Response>) {
                    val reply = result.getOrElse {
                        fail(StatusMsg.RESPONSE_ERROR.toString() + " " + it.normalizedMessage)
                        return
                    }
                    // The after hook runs inside this try, so an exception it throws is reported
                    // as JSON_DECODE_FAILURE, as is a null decodedBody.
                    val body = try {
                        val response = ThreeDSResponse(reply.data, reply.headers)
                        callbacks.httpConnection.after.accept(response)
                        response.decodedBody!!
                    } catch (e: Exception) {
                        fail(StatusMsg.JSON_DECODE_FAILURE)
                        return
                    }
                    // Synchronous throws from onReply, including from hooks and the next send it
                    // starts, become UNEXPECTED_RESPONSE.
                    try {
                        onReply(body)
                    } catch (e: Exception) {
                        fail(StatusMsg.UNEXPECTED_RESPONSE.toString() + " " + e.normalizedMessage)
                    }
                }
            })
    }

    private fun fail(status: StatusMsg) = fail(status.toString())

    private fun fail(message: String) = callbacks.transaction.error.accept(generateError(message))
}
