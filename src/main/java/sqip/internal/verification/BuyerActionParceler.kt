/*
 * Writes a BuyerAction to a Parcel and rebuilds it, using a leading tag string to pick the
 * variant; create must read fields in exactly the order write emits them.
 */
package sqip.internal.verification

import android.os.Parcel

import sqip.BuyerAction
import sqip.Currency
import sqip.Money
import sqip.internal.Parceler

object BuyerActionParceler : Parceler<BuyerAction> {
  override fun create(parcel: Parcel): BuyerAction {
    // Any tag other than the two written below, including null, throws instead of guessing a
    // variant.
    return when (parcel.readString()) {
      "Charge" -> Money(parcel.readInt(), Currency.valueOf(parcel.readString()!!))
          .let(BuyerAction::Charge)
      "Store" -> BuyerAction.Store()
      else -> throw RuntimeException("BuyerAction must be either Store or Charge")
    }
  }

  override fun BuyerAction.write(
    parcel: Parcel,
    flags: Int
  ) {
    when (this) {
      is BuyerAction.Charge -> {
        parcel.writeString("Charge")
        parcel.writeInt(money.amount)
        parcel.writeString(money.currencyCode.name)
      }

      is BuyerAction.Store -> {
        parcel.writeString("Store")
      }
    }
  }
}
