/*
 * Holds the error list decoded from a failed verification response body.
 */
package sqip.internal.verification

import sqip.internal.verification.models.ConnectErrorCodes

internal data class ConnectErrorResponse(val errors: List<ConnectErrorCodes>)
