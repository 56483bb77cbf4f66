package sqip.internal.verification.models

internal enum class NuDataVerificationStatus(val status: String) {
    /**
     * UNKNOWN_NUDATA_VERIFICATION_STATUS -- A status we don't know about.
     */
    UNKNOWN_NUDATA_VERIFICATION_STATUS("UNKNOWN_NUDATA_VERIFICATION_STATUS"),

    /**
     * CANCELED -- The verification was canceled.
     */
    CANCELED("CANCELED"),

    /**
     * CREATED -- A new verification attempt was created.
     */
    CREATED("CREATED"),

    /**
     * PENDING -- The verification attempt is in progress.
     */
    PENDING("PENDING"),

    /**
     * CHALLENGED -- A challenge was sent to the client to handle.
     */
    CHALLENGED("CHALLENGED"),

    /**
     * FAILED -- The verification failed.
     */
    FAILED("FAILED"),

    /**
     * COMPLETED -- The verification attempt completed successfully.
     */
    COMPLETED("COMPLETED")
}
