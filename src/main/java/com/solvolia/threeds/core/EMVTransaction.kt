package com.solvolia.threeds.core

import android.app.Activity
import android.app.ProgressDialog

import com.solvolia.nudetect.EMVAuthenticationRequestParameters
import com.solvolia.nudetect.EMVChallengeStatusReceiver

interface EMVTransaction {
    
    /**
     * Closes the transaction.
     */
    fun close()
    
    /**
     * Returns the parameters of the transaction to be sent to the 3DS server.
     * @return AuthenticationRequestParameters - holds the data to be transmitted to threeDS server
     */
    @Throws(EMVSDKRuntimeException::class)
    fun getAuthenticationRequestParameters(): EMVAuthenticationRequestParameters
    
    /**
     * Returns a Dialog type UI instance with circular progress indicator enabled
     * @param activity The Activity in which the dialog is shown
     * @return ProgressDialog - returns a Progress Dialog instance for UI customization
     */
    @Throws(EMVInvalidInputException::class)
    fun getProgressView(activity: Activity): ProgressDialog
    
    /**
     * Starts the challenge flow for the transaction.
     * @param activity                   | Android Activity
     * @param challengeParams            | Incoming challenge parameters
     * @param callback                   | Receiver of the challenge status events
     * @param timeout                    | Allotted time frame for challenge operation
     */
    @Throws(EMVInvalidInputException::class)
    fun doChallenge(activity: Activity, challengeParams: EMVChallengeParameters, callback: EMVChallengeStatusReceiver, timeout: Int);
}
