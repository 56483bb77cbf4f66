package sqip

import sqip.internal.verification.EntityToken

/** The seller entity that a verification is made for. */
sealed class SquareIdentifier {
  internal abstract fun convertToUniversalToken(): EntityToken.UnitToken

  data class LocationToken(val tokenId: String) : SquareIdentifier() {
    override fun convertToUniversalToken() = EntityToken.UnitToken(tokenId)
  }
}
