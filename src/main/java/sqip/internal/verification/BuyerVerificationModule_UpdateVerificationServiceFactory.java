/*
 * Supplies an UpdateVerificationService to a Dagger graph by taking a Retrofit from the injected
 * provider and passing it to BuyerVerificationModule.updateVerificationService. get() runs through
 * provideInstance and proxyUpdateVerificationService, and nothing is cached, so each get() repeats
 * the chain.
 */
package sqip.internal.verification;

import javax.inject.Provider;

import retrofit2.Retrofit;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import sqip.internal.verification.update.UpdateVerificationService;

public final class BuyerVerificationModule_UpdateVerificationServiceFactory implements Factory<UpdateVerificationService> {
  private final Provider<Retrofit> retrofitProvider;

  public BuyerVerificationModule_UpdateVerificationServiceFactory(Provider<Retrofit> retrofitProvider) {
    this.retrofitProvider = retrofitProvider;
  }

  @Override
  public UpdateVerificationService get() {
    return provideInstance(retrofitProvider);
  }

  public static UpdateVerificationService provideInstance(Provider<Retrofit> retrofitProvider) {
    // The Retrofit is requested at call time on every invocation rather than once when the factory
    // is built.
    return proxyUpdateVerificationService(retrofitProvider.get());
  }

  public static BuyerVerificationModule_UpdateVerificationServiceFactory create(Provider<Retrofit> retrofitProvider) {
    return new BuyerVerificationModule_UpdateVerificationServiceFactory(retrofitProvider);
  }

  public static UpdateVerificationService proxyUpdateVerificationService(Retrofit retrofit) {
    // A null from the module method throws here with this message instead of reaching an injection
    // site.
    return Preconditions.checkNotNull(BuyerVerificationModule.updateVerificationService(retrofit), "Cannot return null from a non-@Nullable @Provides method");
  }
}
