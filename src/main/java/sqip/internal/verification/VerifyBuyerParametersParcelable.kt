/*
 * Wraps VerificationParameters so they can travel through a Parcel, writing the source id, buyer
 * action, location token id and contact in that order.
 */
package sqip.internal.verification

import android.os.Parcel
import android.os.Parcelable

import sqip.SquareIdentifier
import sqip.VerificationParameters

internal class VerifyBuyerParametersParcelable(internal val params: VerificationParameters) : Parcelable {
  override fun describeContents(): Int {
    return 0
  }

  override fun writeToParcel(
    dest: Parcel,
    flags: Int
  ) {
    with(params) {
      dest.writeString(paymentSourceId)
      with(BuyerActionParceler) { action.write(dest, flags) }
      // This cast throws ClassCastException unless the identifier is a LocationToken; only its
      // tokenId is written.
      dest.writeString((squareIdentifier as SquareIdentifier.LocationToken).tokenId)
      with(ContactParceler) { contact.write(dest, flags) }
    }
  }

  companion object CREATOR : Parcelable.Creator<VerifyBuyerParametersParcelable> {
    /**
     * readVerifyBuyerParams has to read fields in the exact order writeToParcel wrote them.
     */
    override fun createFromParcel(parcel: Parcel): VerifyBuyerParametersParcelable {
      return VerifyBuyerParametersParcelable(
          parcel.readVerifyBuyerParams()
      )
    }

    override fun newArray(size: Int): Array<VerifyBuyerParametersParcelable?> {
      return arrayOfNulls(size)
    }
  }
}
