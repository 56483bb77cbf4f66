/*
 * Carries a verification failure's error code and messages across a Parcel: writeToParcel emits
 * four strings, and the Creator reads them back in the same order to rebuild an equal value.
 */
package sqip.internal.verification

import android.os.Parcel
import android.os.Parcelable

import sqip.BuyerVerificationResult

data class BuyerVerificationFailureResult(
  val code: BuyerVerificationResult.Error.Code,
  val message: String,
  val debugCode: String,
  val debugMessage: String
) : Parcelable {
  override fun describeContents(): Int = 0

  override fun writeToParcel(
    parcel: Parcel,
    flags: Int
  ) = with(parcel) {
    // The enum is stored by name so createFromParcel can restore it with valueOf, which throws on
    // a name not in Code.
    writeString(code.name)
    writeString(message)
    writeString(debugCode)
    writeString(debugMessage)
  }

  class Creator : Parcelable.Creator<BuyerVerificationFailureResult> {
    override fun createFromParcel(parcel: Parcel): BuyerVerificationFailureResult =
      with(parcel) {
        BuyerVerificationFailureResult(
            code = parcel.readString()!!.let(BuyerVerificationResult.Error.Code::valueOf),
            message = readString()!!,
            debugCode = readString()!!,
            debugMessage = readString()!!
        )
      }

    override fun newArray(size: Int): Array<BuyerVerificationFailureResult?> = arrayOfNulls(size)
  }

  companion object {
    /**
     * Exposes CREATOR as a static field, which the Android Parcelable lookup requires.
     */
    @JvmField
    val CREATOR: Parcelable.Creator<BuyerVerificationFailureResult> = Creator()
  }
}
