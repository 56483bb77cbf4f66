/*
 * Supplies a VerificationService from the no-argument BuyerVerificationModule.verificationService,
 * so the factory holds no state and one shared instance serves every caller.
 */
package sqip.internal.verification;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import sqip.internal.verification.service.VerificationService;

public final class BuyerVerificationModule_VerificationServiceFactory implements Factory<VerificationService> {
  /**
   * One instance is enough because the factory has no fields; create() always hands back this
   * object.
   */
  private static final BuyerVerificationModule_VerificationServiceFactory INSTANCE = new BuyerVerificationModule_VerificationServiceFactory();

  @Override
  public VerificationService get() {
    return provideInstance();
  }

  public static VerificationService provideInstance() {
    return proxyVerificationService();
  }

  public static BuyerVerificationModule_VerificationServiceFactory create() {
    return INSTANCE;
  }

  public static VerificationService proxyVerificationService() {
    // Each call runs the module method again, and a null result throws with this message.
    return Preconditions.checkNotNull(BuyerVerificationModule.verificationService(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
