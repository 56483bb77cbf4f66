package sqip.internal.verification.models

import sqip.Contact

/** What a verification is for, in the verification API's field names. */
internal data class VerificationDetails(
  val intent: String,
  val amount: Int?,
  val currency_code: String?,
  val billing_contact: Contact
)
