package sqip

/** What the buyer is verified for: a charge of an amount, or storing the card. */
sealed class BuyerAction {
  data class Charge(val money: Money) : BuyerAction()

  class Store : BuyerAction()
}
