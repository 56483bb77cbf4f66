/*
 * Reads verification parameters in fixed order: a string, buyer action, location token string,
 * then contact; the writer must match.
 */
package sqip.internal.verification

import android.os.Parcel

import sqip.SquareIdentifier
import sqip.VerificationParameters

internal fun Parcel.readVerifyBuyerParams(): VerificationParameters =
  VerificationParameters(readString()!!, BuyerActionParceler.create(this),
      SquareIdentifier.LocationToken(readString()!!), ContactParceler.create(this))
