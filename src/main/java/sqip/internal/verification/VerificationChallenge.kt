/*
 * Describes one verification challenge by its type, status, error and NuData verification details,
 * all required and non-null.
 */
package sqip.internal.verification

import sqip.internal.verification.models.ConnectChallengeError
import sqip.internal.verification.models.ConnectChallengeStatus
import sqip.internal.verification.models.ConnectChallengeType

internal data class VerificationChallenge(
  val type: ConnectChallengeType,
  val status: ConnectChallengeStatus,
  val error: ConnectChallengeError,
  val nudata_verification: NuDataVerification
)
