/*
 * Pairs a challenge type with the nudata_verification value it carries.
 */
package sqip.internal.verification.models

import sqip.internal.verification.NuDataVerification

internal data class ConnectChallengeUpdate(
    val type: ConnectChallengeType,
    val nudata_verification: NuDataVerification
)
