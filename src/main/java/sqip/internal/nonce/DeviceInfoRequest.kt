package sqip.internal.nonce

/** The device profile in the verification API's field names. */
data class DeviceInfoRequest(
  val manufacturer: String,
  val model: String,
  val os_name: String,
  val os_version: String,
  val locale: String
)
