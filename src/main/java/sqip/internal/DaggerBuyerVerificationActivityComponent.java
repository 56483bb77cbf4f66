/*
 * Wires the buyer-verification graph in initialize without creating anything; objects are made
 * only when an accessor asks for them. Retrofit, the Application and the request handler are
 * memoized through DoubleCheck, so one component returns the same handler on every call, while
 * separate components each build their own.
 */
package sqip.internal;

import android.app.Application;
import android.content.res.Resources;
import dagger.internal.DoubleCheck;
import javax.inject.Provider;
import okhttp3.ResponseBody;
import retrofit2.Converter;
import retrofit2.Retrofit;
import sqip.internal.verification.BuyerVerificationModule;
import sqip.internal.verification.BuyerVerificationModule_CreateVerificationServiceFactory;
import sqip.internal.verification.BuyerVerificationModule_UpdateVerificationServiceFactory;
import sqip.internal.verification.BuyerVerificationModule_VerificationErrorConverterFactory;
import sqip.internal.verification.BuyerVerificationModule_VerificationServiceFactory;
import sqip.internal.verification.BuyerVerificationRequestHandler;
import sqip.internal.verification.BuyerVerificationRequestHandler_Real_Factory;
import sqip.internal.verification.ConnectErrorResponse;
import sqip.internal.verification.create.CreateVerificationService;
import sqip.internal.verification.service.VerificationService;
import sqip.internal.verification.update.UpdateVerificationService;

/** BuyerVerificationActivityComponent wired from the module's factories, as Dagger generates it. */
public final class DaggerBuyerVerificationActivityComponent implements BuyerVerificationActivityComponent {
  private Provider<Retrofit> retrofitProvider;

  private Provider<Application> applicationProvider;

  private Provider<Converter<ResponseBody, ConnectErrorResponse>> verificationErrorConverterProvider;

  private Provider<CreateVerificationService> createVerificationServiceProvider;

  private Provider<UpdateVerificationService> updateVerificationServiceProvider;

  private Provider<BuyerVerificationRequestHandler.Real> realProvider;

  private DaggerBuyerVerificationActivityComponent(Builder builder) {
    initialize(builder);
  }

  public static Builder builder() {
    return new Builder();
  }

  private void initialize(final Builder builder) {
    // Building Retrofit reads the base-URL system property, so it must be set by the time this
    // provider is first asked, which build() alone does not do.
    this.retrofitProvider = DoubleCheck.provider(BuyerVerificationModule::retrofit);
    this.applicationProvider = DoubleCheck.provider(BuyerVerificationModule::application);
    this.verificationErrorConverterProvider = BuyerVerificationModule_VerificationErrorConverterFactory.create(retrofitProvider);
    this.createVerificationServiceProvider = BuyerVerificationModule_CreateVerificationServiceFactory.create(retrofitProvider);
    this.updateVerificationServiceProvider = BuyerVerificationModule_UpdateVerificationServiceFactory.create(retrofitProvider);
    // Unmemoized: each get makes a new NetworkMonitor or DeviceInfo, or reads the resources again,
    // all from the one memoized Application.
    Provider<NetworkMonitor> networkMonitorProvider = () -> new NetworkMonitor(applicationProvider.get());
    Provider<Resources> resourcesProvider = () -> applicationProvider.get().getResources();
    Provider<DeviceInfo> deviceInfoProvider = () -> new DeviceInfo(applicationProvider.get());
    // DoubleCheck gives one handler per component, in line with the component's @Singleton scope.
    this.realProvider = DoubleCheck.provider(BuyerVerificationRequestHandler_Real_Factory.create(
        verificationErrorConverterProvider, createVerificationServiceProvider, updateVerificationServiceProvider,
        networkMonitorProvider, resourcesProvider, deviceInfoProvider));
  }

  @Override
  public BuyerVerificationRequestHandler buyerVerificationRequestHandler() {
    return realProvider.get();
  }

  @Override
  public VerificationService verificationService() {
    // Not memoized here: every call goes back to the module factory's provideInstance.
    return BuyerVerificationModule_VerificationServiceFactory.provideInstance();
  }

  public static final class Builder {
    /**
     * A private constructor leaves builder() as the only entry, and build needs no module instance
     * because every provision is static.
     */
    private Builder() {
    }

    public DaggerBuyerVerificationActivityComponent build() {
      return new DaggerBuyerVerificationActivityComponent(this);
    }
  }
}
