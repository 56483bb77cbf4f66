/*
 * Lists the categories that a challenge error can carry.
 */
package sqip.internal.verification.models

internal enum class ConnectChallengeErrorCategory {
    API_ERROR,
    AUTHENTICATION_ERROR,
    INVALID_REQUEST_ERROR,
    RATE_LIMIT_ERROR,
    PAYMENT_METHOD_ERROR,
    REFUND_ERROR
}
