package sqip

/** The outcome of a buyer verification. */
sealed class BuyerVerificationResult {
  class Error private constructor() : BuyerVerificationResult() {
    enum class Code {
      NO_NETWORK,
      USAGE_ERROR,
      UNSUPPORTED_SDK_VERSION
    }
  }
}
