/*
 * Sealed token hierarchy whose only variant, UnitToken, wraps a token string.
 */
package sqip.internal.verification

internal sealed class EntityToken {
  data class UnitToken(val token: String) : EntityToken() {

    private val type = "UNIT"
  }
}
