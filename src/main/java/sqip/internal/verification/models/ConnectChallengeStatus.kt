/*
 * Challenge states, with an unknown value beside pending, canceled and completed.
 */
package sqip.internal.verification.models

internal enum class ConnectChallengeStatus {
    UNKNOWN_CHALLENGE_STATUS,
    PENDING,
    CANCELED,
    COMPLETED
}
