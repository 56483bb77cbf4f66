package sqip.internal.verification.models

internal data class ConnectErrorCodes(
    val code: String,
    val detail: String,
    val field: String,
    val category: String
) {
    // Returns null when the code is not one of the known Code values.
    fun codeAsEnum(): Code? {
        return if (Code.values().map { it.name }.contains(code)) Code.valueOf(code) else null
    }

    enum class Code {
        MISSING_REQUIRED_PARAMETER,
        NOT_AUTHORIZED,
        UNSUPPORTED_CLIENT_VERSION
    }
}
