/*
 * Supplies the Retrofit Converter that turns an okhttp ResponseBody into a ConnectErrorResponse,
 * built by BuyerVerificationModule.verificationErrorConverter from a Retrofit taken from the
 * injected provider. get() runs through provideInstance and proxyVerificationErrorConverter, and
 * nothing is cached, so each get() asks the module for a converter again.
 */
package sqip.internal.verification;

import javax.inject.Provider;

import okhttp3.ResponseBody;

import retrofit2.Converter;
import retrofit2.Retrofit;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class BuyerVerificationModule_VerificationErrorConverterFactory implements Factory<Converter<ResponseBody, ConnectErrorResponse>> {
  private final Provider<Retrofit> retrofitProvider;

  public BuyerVerificationModule_VerificationErrorConverterFactory(Provider<Retrofit> retrofitProvider) {
    this.retrofitProvider = retrofitProvider;
  }

  @Override
  public Converter<ResponseBody, ConnectErrorResponse> get() {
    return provideInstance(retrofitProvider);
  }

  public static Converter<ResponseBody, ConnectErrorResponse> provideInstance(Provider<Retrofit> retrofitProvider) {
    // The Retrofit is requested at call time on every invocation, so the factory itself holds only
    // the provider.
    return proxyVerificationErrorConverter(retrofitProvider.get());
  }

  public static BuyerVerificationModule_VerificationErrorConverterFactory create(Provider<Retrofit> retrofitProvider) {
    return new BuyerVerificationModule_VerificationErrorConverterFactory(retrofitProvider);
  }

  public static Converter<ResponseBody, ConnectErrorResponse> proxyVerificationErrorConverter(Retrofit retrofit) {
    // A null converter from the module method throws here with this message rather than being
    // injected.
    return Preconditions.checkNotNull(BuyerVerificationModule.verificationErrorConverter(retrofit), "Cannot return null from a non-@Nullable @Provides method");
  }
}
