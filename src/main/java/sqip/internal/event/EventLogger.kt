package sqip.internal.event

import android.util.Log

/** Logs the SDK's analytics events. */
open class EventLogger {
  open fun log(event: IapEvent) {
    Log.i("sqip", event.toString())
  }
}
