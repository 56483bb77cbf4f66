package sqip

import sqip.internal.verification.models.VerificationDetails

/** What a buyer verification is asked for: the card, the action, the seller and the buyer. */
class VerificationParameters(
  val paymentSourceId: String,
  val action: BuyerAction,
  val squareIdentifier: SquareIdentifier,
  val contact: Contact
) {
  internal fun convertToDetails(): VerificationDetails = when (action) {
    is BuyerAction.Charge -> VerificationDetails("CHARGE", action.money.amount,
        action.money.currencyCode.name, contact)
    is BuyerAction.Store -> VerificationDetails("STORE", null, null, contact)
  }
}
