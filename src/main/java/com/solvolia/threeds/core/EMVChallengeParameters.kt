/*
 * Mutable data holder for four challenge identifiers, each null until set.
 */
package com.solvolia.threeds.core

data class EMVChallengeParameters(
        var acsRefNumber: String? = null,
        var acsSignedContent: String? = null,
        var acsTransactionID: String? = null,
        var threeDSServerTransactionID: String? = null
)
