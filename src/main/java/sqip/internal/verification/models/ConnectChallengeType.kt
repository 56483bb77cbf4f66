/*
 * Challenge kinds: an unknown value or the NUDATA_THREEDS type.
 */
package sqip.internal.verification.models

internal enum class ConnectChallengeType {
    UNKNOWN_CHALLENGE_TYPE,
    NUDATA_THREEDS
}
