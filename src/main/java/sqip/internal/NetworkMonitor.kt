/*
 * Reads connectivity from the system ConnectivityManager at each access; no active network, or one
 * not connected, gives false.
 */
package sqip.internal

import android.content.Context
import android.net.ConnectivityManager

/** Whether the device has a connected network. */
class NetworkMonitor(context: Context) {
  private val connectivityManager =
    context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager

  val isConnected: Boolean
    @Suppress("DEPRECATION")
    get() = connectivityManager.activeNetworkInfo?.isConnected == true
}
