package sqip.internal

import android.content.Context
import android.os.Build
import sqip.internal.nonce.DeviceInfoRequest

/** The device profile that goes with a verification request. */
class DeviceInfo(private val context: Context) {
  fun captureDeviceInfo(): DeviceInfoRequest? = DeviceInfoRequest(
      Build.MANUFACTURER, Build.MODEL, "Android", Build.VERSION.RELEASE,
      context.resources.configuration.locales[0].toLanguageTag()
  )
}
