/*
 * Verification states; UNKNOWN_VERIFICATION_STATUS comes first, taking ordinal zero.
 */
package sqip.internal.verification.models

internal enum class VerificationStatus {
  UNKNOWN_VERIFICATION_STATUS,
  CHALLENGE_REQUIRED,
  COMPLETED,
  FAILED
}
