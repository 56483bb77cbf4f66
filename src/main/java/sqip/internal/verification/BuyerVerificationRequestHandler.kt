/*
 * Turns buyer verification create and update requests into network calls and hands each outcome to
 * a callback as a success or a BuyerVerificationFailureResult. Both entry points check
 * connectivity first, then build a request and enqueue a Retrofit call whose response and failure
 * are routed into the shared onResponse and onFailure methods. onResponse treats a 2xx body
 * without errors as success; otherwise it decodes the server error list and uses its first code.
 * Every failure ends in sendError, and every debug code starts with DEBUG_CODE_PREFIX. Each path
 * in this class calls the callback once.
 */
package sqip.internal.verification

import android.content.res.Resources

import androidx.annotation.StringRes

import com.squareup.moshi.JsonDataException

import java.io.IOException
import java.util.Locale

import javax.inject.Inject
import javax.inject.Singleton

import okhttp3.ResponseBody

import retrofit2.Call
import retrofit2.Callback
import retrofit2.Converter
import retrofit2.Response

import sqip.BuyerVerificationResult
import sqip.InAppPaymentsSdk
import sqip.VerificationParameters
import sqip.internal.DeviceInfo
import sqip.internal.NetworkMonitor
import sqip.internal.Result
import sqip.internal.verification.create.CreateVerificationRequest
import sqip.internal.verification.create.CreateVerificationService
import sqip.internal.verification.models.ConnectChallengeUpdate
import sqip.internal.verification.models.ConnectErrorCodes
import sqip.internal.verification.models.ConnectErrorCodes.Code
import sqip.internal.verification.update.UpdateVerificationRequest
import sqip.internal.verification.update.UpdateVerificationService
import sqip.verifybuyer.R

internal interface BuyerVerificationRequestHandler {
  fun createVerification(
    params: VerificationParameters,
    callback: (Result<VerifyBuyerSuccessResponse, BuyerVerificationFailureResult>) -> Unit
  )

  fun updateVerification(
    token: String,
    challengeUpdates: List<ConnectChallengeUpdate>,
    callback: (Result<VerifyBuyerSuccessResponse, BuyerVerificationFailureResult>) -> Unit
  )

  @Singleton
  class Real @Inject constructor(
    private val verificationErrorConverter: Converter<ResponseBody, ConnectErrorResponse>,
    private val createVerificationService: CreateVerificationService,
    private val updateVerificationService: UpdateVerificationService,
    private val networkMonitor: NetworkMonitor,
    private val resources: Resources,
    private val deviceInfo: DeviceInfo
  ) : BuyerVerificationRequestHandler {
    override fun createVerification(
      params: VerificationParameters,
      callback: (Result<VerifyBuyerSuccessResponse, BuyerVerificationFailureResult>) -> Unit
    ) {
      // When offline, no request is built or enqueued, and NO_NETWORK is reported at once on the
      // caller's thread.
      if (!networkMonitor.isConnected) {
        sendNetworkError(callback)
        return
      }

      // The device profile is captured again on every create call, and the square identifier is
      // converted to a universal token here.
      val request = CreateVerificationRequest(
          client_id = InAppPaymentsSdk.squareApplicationId,
          universal_token = params.squareIdentifier.convertToUniversalToken(),
          payment_source = params.paymentSourceId,
          verification_details = params.convertToDetails(),
          device_profile = deviceInfo.captureDeviceInfo()
      )

      // Both Retrofit callbacks delegate to this class's onResponse and onFailure, so create and
      // update share one mapping of results.
      createVerificationService.createVerifyBuyerToken(request)
          .enqueue(object : Callback<VerifyBuyerSuccessResponse> {
            override fun onResponse(
              call: Call<VerifyBuyerSuccessResponse>,
              response: Response<VerifyBuyerSuccessResponse>
            ) = this@Real.onResponse(callback, response)

            override fun onFailure(
              call: Call<VerifyBuyerSuccessResponse>,
              t: Throwable
            ) = this@Real.onFailure(callback, t)
          })
    }

    override fun updateVerification(
      token: String,
      challengeUpdates: List<ConnectChallengeUpdate>,
      callback: (Result<VerifyBuyerSuccessResponse, BuyerVerificationFailureResult>) -> Unit
    ) {
      if (!networkMonitor.isConnected) {
        sendNetworkError(callback)
        return
      }

      val request = UpdateVerificationRequest(
          client_id = InAppPaymentsSdk.squareApplicationId,
          token = token,
          challenge_updates = challengeUpdates
      )

      // The token is passed both as its own argument and inside the request body.
      updateVerificationService.updateVerifyBuyerToken(token, request)
          .enqueue(object : Callback<VerifyBuyerSuccessResponse> {
            override fun onResponse(
              call: Call<VerifyBuyerSuccessResponse>,
              response: Response<VerifyBuyerSuccessResponse>
            ) = this@Real.onResponse(callback, response)

            override fun onFailure(
              call: Call<VerifyBuyerSuccessResponse>,
              t: Throwable
            ) = this@Real.onFailure(callback, t)
          })
    }

    // IOException, such as a timeout or dropped connection, counts as a network error;
    // JsonDataException means the body could not be parsed; any other throwable becomes a generic
    // usage error.
    fun onFailure(
      callback: (Result<VerifyBuyerSuccessResponse, BuyerVerificationFailureResult>) -> Unit,
      t: Throwable
    ) {
      when (t) {
        is IOException -> sendNetworkError(callback)
        is JsonDataException -> sendUsageError(callback, "unexpected_json_response")
        else -> sendUsageError(callback, "unexpected_retrofit_failure")
      }
    }

    fun onResponse(
      callback: (Result<VerifyBuyerSuccessResponse, BuyerVerificationFailureResult>) -> Unit,
      response: Response<VerifyBuyerSuccessResponse>
    ) {
      if (response.isSuccessful) {
        val responseBody = response.body()!!

        // True when errors is null or empty: null gives null != false, which is true, and success;
        // an empty list gives success; a non-empty list reports only the first code.
        if (responseBody.errors?.isEmpty() != false) {
          sendSuccess(callback, responseBody)
        } else {
          sendUsageError(callback, responseBody.errors.first().code)
        }

        return
      }

      var errorCode: ConnectErrorCodes

      try {
        // A null conversion is rethrown as JsonDataException so it shares the parse-failure
        // branch, and first() throws NoSuchElementException on an empty list.
        errorCode = (verificationErrorConverter.convert(response.errorBody()!!)
            ?: throw JsonDataException("null error response"))
            .errors
            .first()
      } catch (e: JsonDataException) {
        sendUsageError(callback, "unexpected_json_error_response")
        return
      } catch (e: IOException) {
        sendUsageError(callback, "unexpected_json_error_response")
        return
      } catch (e: NoSuchElementException) {
        sendUsageError(callback, "unexpected_empty_response_error_list")
        return
      }

      // Only UNSUPPORTED_CLIENT_VERSION has a dedicated user-facing string; every other code gets
      // null here.
      @StringRes val userErrorMessage = when (errorCode.codeAsEnum()) {
        Code.UNSUPPORTED_CLIENT_VERSION -> R.string.sqip_error_message_unsupported_client_version
        else -> null
      }

      // The fallback message embeds the prefixed, lowercased server code, so BAD_REQUEST gives
      // buyer_verification_bad_request. Locale.US keeps the lowercasing the same on every device
      // locale.
      val errorMessage = userErrorMessage?.let(resources::getString)
          ?: resources.getString(
              R.string.sqip_developer_error_message,
              "${DEBUG_CODE_PREFIX}_${errorCode.code!!.lowercase(Locale.US)}"
          )

      // Maps the server code to the public UNSUPPORTED_SDK_VERSION code, and the return stops it
      // from also being reported as a usage error.
      when (errorCode.codeAsEnum()) {
        Code.UNSUPPORTED_CLIENT_VERSION -> {
          sendError(
              callback,
              BuyerVerificationResult.Error.Code.UNSUPPORTED_SDK_VERSION,
              errorMessage,
              "${DEBUG_CODE_PREFIX}_${BuyerVerificationResult.Error.Code.UNSUPPORTED_SDK_VERSION.name.lowercase(
                  Locale.US)}",
              resources.getString(R.string.sqip_debug_message_unsupported_client_version)
          )
          return
        }
        else -> {}
      }

      // All other server codes become USAGE_ERROR. The message built above is passed as the debug
      // message, and the user message is rebuilt from the raw code.
      sendUsageError(callback, errorCode.code, errorMessage)
    }

    private fun sendSuccess(
      callback: (Result<VerifyBuyerSuccessResponse, BuyerVerificationFailureResult>) -> Unit,
      verifyBuyerSuccessResponse: VerifyBuyerSuccessResponse
    ) = callback(Result.newSuccess(verifyBuyerSuccessResponse))

    // The same no-network string fills both message and debugMessage, and the debug code is
    // buyer_verification_no_network.
    private fun sendNetworkError(
      callback: (Result<VerifyBuyerSuccessResponse, BuyerVerificationFailureResult>) -> Unit
    ) = callback(Result.newError(BuyerVerificationFailureResult(
        code = BuyerVerificationResult.Error.Code.NO_NETWORK,
        message = resources.getString(R.string.sqip_error_message_no_network),
        debugCode = "${DEBUG_CODE_PREFIX}_${BuyerVerificationResult.Error.Code.NO_NETWORK.name.lowercase(
            Locale.US)}",
        debugMessage = resources.getString(R.string.sqip_error_message_no_network))))

    // Used for client-side failures: unexpected_json_response yields debug code
    // buyer_verification_unexpected_json_response inside the unexpected-debug template.
    private fun sendUsageError(
      callback: (Result<VerifyBuyerSuccessResponse, BuyerVerificationFailureResult>) -> Unit,
      debugCode: String
    ) = sendUsageError(callback, debugCode, resources.getString(R.string.sqip_debug_message_unexpected, "${DEBUG_CODE_PREFIX}_$debugCode"))

    // debugCode may be a nullable server code; a null is rendered as the text null by the string
    // templates.
    private fun sendUsageError(
      callback: (Result<VerifyBuyerSuccessResponse, BuyerVerificationFailureResult>) -> Unit,
      debugCode: String?,
      debugMessage: String
    ) = sendError(
        callback = callback,
        errorCode = BuyerVerificationResult.Error.Code.USAGE_ERROR,
        errorMessage = resources.getString(R.string.sqip_developer_error_message, debugCode),
        debugCode = "${DEBUG_CODE_PREFIX}_$debugCode",
        debugMessage = debugMessage
    )

    // Builds every failure result in this class apart from sendNetworkError.
    private fun sendError(
      callback: (Result<VerifyBuyerSuccessResponse, BuyerVerificationFailureResult>) -> Unit,
      errorCode: BuyerVerificationResult.Error.Code,
      errorMessage: String,
      debugCode: String,
      debugMessage: String
    ) = callback(Result.newError(
        BuyerVerificationFailureResult(
            code = errorCode,
            message = errorMessage,
            debugCode = debugCode,
            debugMessage = debugMessage
        )))

    companion object {
      // Joined with an underscore in front of every debug code this class emits.
      const val DEBUG_CODE_PREFIX = "buyer_verification"
    }
  }
}
