/*
 * Supplies the graph's dependencies as static provider functions; both API services and the
 * error-body converter come from the one Retrofit, while the Application and the verification
 * service need no input. @JvmStatic lets the generated component call them as static methods.
 */
package sqip.internal.verification

import android.app.Application
import com.squareup.moshi.Moshi
import com.squareup.moshi.kotlin.reflect.KotlinJsonAdapterFactory
import dagger.Module
import dagger.Provides
import okhttp3.ResponseBody
import retrofit2.Converter
import retrofit2.Retrofit
import retrofit2.converter.moshi.MoshiConverterFactory
import sqip.internal.verification.create.CreateVerificationService
import sqip.internal.verification.service.VerificationService
import sqip.internal.verification.service.nudata.NuDataVerificationService
import sqip.internal.verification.update.UpdateVerificationService

@Module
internal object BuyerVerificationModule {
  /** The setting that gives the verification API's base URL. */
  const val BASE_URL_PROPERTY = "sqip.verification.baseUrl"

  /**
   * Throws IllegalStateException naming the property when it is unset, and Retrofit rejects a base
   * URL whose path lacks a trailing slash.
   */
  @Provides @JvmStatic
  fun retrofit(): Retrofit = Retrofit.Builder()
      .baseUrl(checkNotNull(System.getProperty(BASE_URL_PROPERTY)) { "$BASE_URL_PROPERTY is not set" })
      .addConverterFactory(
          MoshiConverterFactory.create(Moshi.Builder().add(KotlinJsonAdapterFactory()).build()))
      .build()

  /** The running application; the component's builder takes no argument. */
  @Provides @JvmStatic
  fun application(): Application = Class.forName("android.app.ActivityThread")
      .getMethod("currentApplication").invoke(null) as Application

  @Provides @JvmStatic
  fun createVerificationService(retrofit: Retrofit): CreateVerificationService =
    retrofit.create(CreateVerificationService::class.java)

  @Provides @JvmStatic
  fun updateVerificationService(retrofit: Retrofit): UpdateVerificationService =
    retrofit.create(UpdateVerificationService::class.java)

  /**
   * Uses the same Moshi setup as success bodies, with no annotations, to decode error bodies as
   * ConnectErrorResponse.
   */
  @Provides @JvmStatic
  fun verificationErrorConverter(retrofit: Retrofit): Converter<ResponseBody, ConnectErrorResponse> =
    retrofit.responseBodyConverter(ConnectErrorResponse::class.java, arrayOf())

  /**
   * Builds a new instance on every call; nothing in this module caches it.
   */
  @Provides @JvmStatic
  fun verificationService(): VerificationService = NuDataVerificationService()
}
