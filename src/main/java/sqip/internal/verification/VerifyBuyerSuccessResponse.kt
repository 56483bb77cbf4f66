/*
 * Holds a verify-buyer result: the token, its verification status, challenges and error codes.
 */
package sqip.internal.verification

import sqip.internal.verification.models.ConnectErrorCodes
import sqip.internal.verification.models.VerificationStatus

internal data class VerifyBuyerSuccessResponse(
  val token: String,
  val status: VerificationStatus,
  val challenges: List<VerificationChallenge>,
  val errors: List<ConnectErrorCodes>
)
