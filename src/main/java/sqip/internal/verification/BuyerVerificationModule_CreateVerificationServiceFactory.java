/*
 * Supplies a CreateVerificationService to a Dagger graph by taking a Retrofit from the injected
 * provider and passing it to BuyerVerificationModule.createVerificationService. get() delegates to
 * the static provideInstance, which delegates to proxyCreateVerificationService, and nothing is
 * cached, so each get() repeats the whole chain.
 */
package sqip.internal.verification;

import javax.inject.Provider;

import retrofit2.Retrofit;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import sqip.internal.verification.create.CreateVerificationService;

public final class BuyerVerificationModule_CreateVerificationServiceFactory implements Factory<CreateVerificationService> {
  private final Provider<Retrofit> retrofitProvider;

  public BuyerVerificationModule_CreateVerificationServiceFactory(Provider<Retrofit> retrofitProvider) {
    this.retrofitProvider = retrofitProvider;
  }

  @Override
  public CreateVerificationService get() {
    return provideInstance(retrofitProvider);
  }

  public static CreateVerificationService provideInstance(Provider<Retrofit> retrofitProvider) {
    // The Retrofit is requested at call time on every invocation rather than once when the factory
    // is built.
    return proxyCreateVerificationService(retrofitProvider.get());
  }

  public static BuyerVerificationModule_CreateVerificationServiceFactory create(Provider<Retrofit> retrofitProvider) {
    return new BuyerVerificationModule_CreateVerificationServiceFactory(retrofitProvider);
  }

  public static CreateVerificationService proxyCreateVerificationService(Retrofit retrofit) {
    // A null from the module method throws here with this message instead of reaching an injection
    // site.
    return Preconditions.checkNotNull(BuyerVerificationModule.createVerificationService(retrofit), "Cannot return null from a non-@Nullable @Provides method");
  }
}
