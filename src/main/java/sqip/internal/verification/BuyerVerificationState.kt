package sqip.internal.verification

internal enum class BuyerVerificationState {
  /** The original VerificationRequest has been enqueued but has not yet begun. */
  INITIAL_STATE,

  /** The original [VerificationRequest] has begun network operation. */
  STARTED_CREATE_VERIFICATION,

  /** The [VerificationRequest] has finished and it was successful */
  FINISHED_CREATE_VERIFICATION,

  /** The [NuDataRequest] has begun network operation. */
  STARTED_NUDATA,

  /** The [NuDataRequest] has successfully finished. */
  COMPLETED_NUDATA,

  /** The [NuDataRequest] has failed. */
  FAILED_NUDATA,

  /** The updated [VerificationRequest] has begun network operation. */
  STARTED_UPDATE_VERIFICATION,

  /** The [VerificationRequest] has finished and it was successful */
  FINISHED_UPDATE_VERIFICATION,

  /** The buyer verification workflow has failed. */
  FAILED_FLOW,
}
