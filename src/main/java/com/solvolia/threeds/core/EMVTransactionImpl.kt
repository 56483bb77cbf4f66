/*
 * Adapts a Transaction to the EMVTransaction interface. Authentication parameters and challenge
 * events are turned into maps of named values and rebuilt as EMV objects through their fromMap
 * factories. EMV challenge parameters are copied into a new ChallengeParameters before the
 * challenge starts. During doChallenge an anonymous ChallengeStatusReceiver relays each of the
 * five challenge outcomes to the caller's EMVChallengeStatusReceiver. Exceptions caught in each
 * handler are rethrown as EMV types with message and cause kept.
 */
package com.solvolia.threeds.core

import android.app.Activity
import android.app.ProgressDialog

import com.solvolia.nudetect.EMVAuthenticationRequestParameters
import com.solvolia.nudetect.EMVChallengeStatusReceiver
import com.solvolia.nudetect.EMVCompletionEvent
import com.solvolia.nudetect.EMVProtocolErrorEvent
import com.solvolia.nudetect.EMVRuntimeErrorEvent

import org.garmeza.threeds.core.ChallengeParameters
import org.garmeza.threeds.core.ChallengeStatusReceiver
import org.garmeza.threeds.core.CompletionEvent
import org.garmeza.threeds.core.ProtocolErrorEvent
import org.garmeza.threeds.core.RuntimeErrorEvent
import org.garmeza.threeds.core.Transaction
import org.garmeza.threeds.core.exceptions.InvalidInputException
import org.garmeza.threeds.core.exceptions.SDKRuntimeException

class EMVTransactionImpl(private val transaction: Transaction): EMVTransaction {
    override fun getAuthenticationRequestParameters(): EMVAuthenticationRequestParameters {
        try {
            // Each entry reads transaction.authenticationRequestParameters again. Only an
            // SDKRuntimeException from these reads or from fromMap is translated, and its error
            // code is kept.
            return EMVAuthenticationRequestParameters.fromMap(
                mapOf(
                    "deviceData" to transaction.authenticationRequestParameters.deviceData,
                    "messageVersion" to transaction.authenticationRequestParameters.messageVersion,
                    "sdkAppID" to transaction.authenticationRequestParameters.sdkAppID,
                    "sdkEphemeralPublicKey" to transaction.authenticationRequestParameters.sdkEphemeralPublicKey,
                    "sdkReferenceNumber" to transaction.authenticationRequestParameters.sdkReferenceNumber,
                    "sdkTransactionID" to transaction.authenticationRequestParameters.sdkTransactionID,
                )
            )
        } catch (ex: SDKRuntimeException) {
            throw EMVSDKRuntimeException(ex.message, ex.errorCode, ex.cause)
        }
    }

    override fun getProgressView(activity: Activity): ProgressDialog {
        try {
            // The dialog comes straight from the wrapped transaction, and only invalid-input
            // errors are translated.
            return transaction.getProgressView(activity)
        } catch (ex: InvalidInputException) {
            throw EMVInvalidInputException(ex.message, ex.cause)
        }
    }

    override fun doChallenge(
        activity: Activity,
        challengeParams: EMVChallengeParameters,
        callback: EMVChallengeStatusReceiver,
        timeout: Int
    ) {
        // The four challenge values are copied before the try block, so an exception from these
        // setters is not translated into an EMV exception.
        val challengeParameters = ChallengeParameters()
        challengeParameters.setAcsRefNumber(challengeParams.acsRefNumber)
        challengeParameters.setAcsSignedContent(challengeParams.acsSignedContent)
        challengeParameters.setAcsTransactionID(challengeParams.acsTransactionID)
        challengeParameters.set3DSServerTransactionID(challengeParams.threeDSServerTransactionID)

        try {
            // The receiver object holds the caller's callback, so events raised after this method
            // returns still reach it; timeout is passed on unchanged.
            transaction.doChallenge(activity, challengeParameters, object: ChallengeStatusReceiver {
                // Cancellation and timeout carry no data, so they are forwarded directly.
                override fun cancelled() {
                    return callback.cancelled()
                }

                override fun protocolError(protocolError: ProtocolErrorEvent) {
                    // The error fields are nested under errorMessage, while the transaction ID
                    // sits at the top level as SDKTransactionID, cased differently from the
                    // completion map's sdkTransactionID; keep each key spelled as written.
                    return callback.protocolError(EMVProtocolErrorEvent.fromMap(mapOf(
                        "errorMessage" to mapOf(
                            "errorCode" to protocolError.errorMessage.errorCode,
                            "errorDescription" to protocolError.errorMessage.errorDescription,
                            "errorDetails" to protocolError.errorMessage.errorDetails,
                            "transactionID" to protocolError.errorMessage.transactionID,
                        ),
                        "SDKTransactionID" to protocolError.sdkTransactionID,
                    )))
                }

                override fun runtimeError(runtimeError: RuntimeErrorEvent) {
                    // Runtime errors flatten into a two-entry map of code and message.
                    return callback.runtimeError(EMVRuntimeErrorEvent.fromMap(mapOf(
                        "errorCode" to runtimeError.errorCode,
                        "errorMessage" to runtimeError.errorMessage
                    )))
                }

                override fun completed(completionEvent: CompletionEvent) {
                    return callback.completed(EMVCompletionEvent.fromMap(mapOf(
                        "sdkTransactionID" to completionEvent.sdkTransactionID,
                        "transactionStatus" to completionEvent.transactionStatus
                    )))
                }

                override fun timedout() {
                    return callback.timedout()
                }
            }, timeout)
        } catch (ex: InvalidInputException) {
            throw EMVInvalidInputException(ex.message, ex.cause)
        }
    }

    override fun close() {
        // Closing is forwarded without exception translation, so any exception from the wrapped
        // transaction reaches the caller unchanged.
        transaction.close()
    }
}
