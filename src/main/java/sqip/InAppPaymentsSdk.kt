package sqip

/** The SDK's settings that the app gives before it verifies buyers. */
object InAppPaymentsSdk {
  /** The application id that the verification API knows the app by. */
  var squareApplicationId: String = ""
}
