/*
 * Retrofit interface that PUTs an update request body, with the token in the URL path. The
 * returned Call must still be executed or enqueued.
 */
package sqip.internal.verification.update

import retrofit2.Call
import retrofit2.http.Body
import retrofit2.http.PUT
import retrofit2.http.Path

import sqip.internal.verification.VerifyBuyerSuccessResponse

internal interface UpdateVerificationService {
  /**
   * Updates the verification identified by the given token.
   */
  @PUT("/v2/analytics/verifications/{token}")
  fun updateVerifyBuyerToken(
    @Path("token") token: String,
    @Body updateVerificationRequest: UpdateVerificationRequest
  ): Call<VerifyBuyerSuccessResponse>
}
