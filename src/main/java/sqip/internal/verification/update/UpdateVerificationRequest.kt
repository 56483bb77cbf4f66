/*
 * Request body for a verification update, carrying the client id, token and challenge updates.
 */
package sqip.internal.verification.update

import sqip.internal.verification.models.ConnectChallengeUpdate

internal data class UpdateVerificationRequest(
  val client_id: String,
  val token: String,
  val challenge_updates: List<ConnectChallengeUpdate>
)
