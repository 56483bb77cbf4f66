/*
 * Analytics events as a sealed hierarchy; data classes make toString list each field, which
 * EventLogger writes to the log.
 */
package sqip.internal.event

/** An analytics event of the SDK. */
sealed class IapEvent {
  sealed class BuyerVerification : IapEvent() {
    data class NuDataChallengeCompleted(val transStatus: String) : BuyerVerification()

    data class NuDataError(val errorCode: String, val errorDescription: String) : BuyerVerification()

    data class NuDataAuthenticationRequestCompleted(val transStatus: String) : BuyerVerification()
  }
}
