/*
 * Builds BuyerVerificationRequestHandler.Real from six dependencies: the error converter, the
 * create and update verification services, a NetworkMonitor, Android Resources and DeviceInfo. The
 * constructor and create() only store the six providers; nothing is resolved until get(). get()
 * passes the providers to the static provideInstance, which resolves each one and calls the Real
 * constructor, and newReal does the same from values already resolved. Nothing is cached, so each
 * get() yields a new Real.
 */
package sqip.internal.verification;

import android.content.res.Resources;

import javax.inject.Provider;

import okhttp3.ResponseBody;

import retrofit2.Converter;

import dagger.internal.Factory;

import sqip.internal.DeviceInfo;
import sqip.internal.NetworkMonitor;
import sqip.internal.verification.create.CreateVerificationService;
import sqip.internal.verification.update.UpdateVerificationService;

public final class BuyerVerificationRequestHandler_Real_Factory implements Factory<BuyerVerificationRequestHandler.Real> {
  /**
   * Provider for the converter that turns an error ResponseBody into a ConnectErrorResponse; it is
   * passed to Real as its first argument.
   */
  private final Provider<Converter<ResponseBody, ConnectErrorResponse>> verificationErrorConverterProvider;

  private final Provider<CreateVerificationService> createVerificationServiceProvider;

  private final Provider<UpdateVerificationService> updateVerificationServiceProvider;

  private final Provider<NetworkMonitor> networkMonitorProvider;

  private final Provider<Resources> resourcesProvider;

  private final Provider<DeviceInfo> deviceInfoProvider;

  /**
   * Parameter order must match provideInstance and the Real constructor, since all six are
   * positional and Provider generics alone keep them apart.
   */
  public BuyerVerificationRequestHandler_Real_Factory(Provider<Converter<ResponseBody, ConnectErrorResponse>> verificationErrorConverterProvider, Provider<CreateVerificationService> createVerificationServiceProvider, Provider<UpdateVerificationService> updateVerificationServiceProvider, Provider<NetworkMonitor> networkMonitorProvider, Provider<Resources> resourcesProvider, Provider<DeviceInfo> deviceInfoProvider) {
    this.verificationErrorConverterProvider = verificationErrorConverterProvider;
    this.createVerificationServiceProvider = createVerificationServiceProvider;
    this.updateVerificationServiceProvider = updateVerificationServiceProvider;
    this.networkMonitorProvider = networkMonitorProvider;
    this.resourcesProvider = resourcesProvider;
    this.deviceInfoProvider = deviceInfoProvider;
  }

  @Override
  public BuyerVerificationRequestHandler.Real get() {
    // Forwards the stored providers unchanged, so each call resolves them again and builds a new
    // Real.
    return provideInstance(verificationErrorConverterProvider, createVerificationServiceProvider, updateVerificationServiceProvider, networkMonitorProvider, resourcesProvider, deviceInfoProvider);
  }

  public static BuyerVerificationRequestHandler.Real provideInstance(Provider<Converter<ResponseBody, ConnectErrorResponse>> verificationErrorConverterProvider, Provider<CreateVerificationService> createVerificationServiceProvider, Provider<UpdateVerificationService> updateVerificationServiceProvider, Provider<NetworkMonitor> networkMonitorProvider, Provider<Resources> resourcesProvider, Provider<DeviceInfo> deviceInfoProvider) {
    // Java evaluates arguments left to right, so the providers are resolved in declaration order,
    // converter first and DeviceInfo last; a failure in any one stops construction before later
    // providers are asked.
    return new BuyerVerificationRequestHandler.Real(verificationErrorConverterProvider.get(), createVerificationServiceProvider.get(), updateVerificationServiceProvider.get(), networkMonitorProvider.get(), resourcesProvider.get(), deviceInfoProvider.get());
  }

  /**
   * Equivalent to the public constructor; it stores the providers without calling any of them.
   */
  public static BuyerVerificationRequestHandler_Real_Factory create(Provider<Converter<ResponseBody, ConnectErrorResponse>> verificationErrorConverterProvider, Provider<CreateVerificationService> createVerificationServiceProvider, Provider<UpdateVerificationService> updateVerificationServiceProvider, Provider<NetworkMonitor> networkMonitorProvider, Provider<Resources> resourcesProvider, Provider<DeviceInfo> deviceInfoProvider) {
    return new BuyerVerificationRequestHandler_Real_Factory(verificationErrorConverterProvider, createVerificationServiceProvider, updateVerificationServiceProvider, networkMonitorProvider, resourcesProvider, deviceInfoProvider);
  }

  /**
   * Builds a Real directly from resolved dependencies, bypassing the providers, for callers that
   * already hold each instance; the argument order matches provideInstance.
   */
  public static BuyerVerificationRequestHandler.Real newReal(Converter<ResponseBody, ConnectErrorResponse> verificationErrorConverter, CreateVerificationService createVerificationService, UpdateVerificationService updateVerificationService, NetworkMonitor networkMonitor, Resources resources, DeviceInfo deviceInfo) {
    return new BuyerVerificationRequestHandler.Real(verificationErrorConverter, createVerificationService, updateVerificationService, networkMonitor, resources, deviceInfo);
  }
}
