/*
 * A parcelable record of a finished buyer verification: whether the buyer was challenged, and the
 * resulting token.
 */
package sqip.internal.verification

import android.os.Parcelable

import kotlinx.android.parcel.Parcelize

import sqip.BuyerVerifiedDetails

@Parcelize
internal data class BuyerVerificationSuccessResult(
  override val hasChallengedUser: Boolean,
  override val verificationToken: String
) : BuyerVerifiedDetails, Parcelable
