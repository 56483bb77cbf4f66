/*
 * Pairs a NuData verification status with its notification URL string.
 */
package sqip.internal.verification

import sqip.internal.verification.models.NuDataVerificationStatus

internal data class NuDataVerification(
  val status: NuDataVerificationStatus,
  val notification_url: String
)
