/*
 * Retrofit interface for creating a buyer verification token.
 */
package sqip.internal.verification.create

import retrofit2.Call
import retrofit2.http.Body
import retrofit2.http.POST
import sqip.internal.verification.VerifyBuyerSuccessResponse

internal interface CreateVerificationService {
    /**
     * The returned Call sends nothing until it is executed or enqueued.
     */
    @POST("/v2/analytics/verifications")
    fun createVerifyBuyerToken(@Body createVerificationRequest: CreateVerificationRequest): Call<VerifyBuyerSuccessResponse>
}
