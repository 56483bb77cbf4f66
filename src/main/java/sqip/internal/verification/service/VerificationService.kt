/*
 * Declares a verification contract that runs against an Activity and reports a String plus a
 * NuDataVerificationStatus through a callback.
 */
package sqip.internal.verification.service

import android.app.Activity
import sqip.internal.event.EventLogger
import sqip.internal.verification.models.NuDataVerificationStatus

internal interface VerificationService {
  fun verify(
      activity: Activity,
      notificationUrl: String,
      eventLogger: EventLogger,
      callback: (String, NuDataVerificationStatus) -> Unit
  )
}
