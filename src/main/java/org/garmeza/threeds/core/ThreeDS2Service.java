package org.garmeza.threeds.core;

import android.content.Context;

import java.util.List;

import org.garmeza.threeds.core.ui.UiCustomization;

/**
 * Single Interface to 3ds2 functionality.
 */
public interface ThreeDS2Service {
  /**
   * Cleans up the SDK.
   *
   * @param context application's context instance.
   */
  public void cleanup(final Context context);
  
  /**
   * Creates an instance of 3ds2 transaction.
   *
   * @param directoryServerId    id of the directory server.
   * @param messageVersionNumber version of 3DS protocol.
   * @return transaction instance.
   */
  public Transaction createTransaction(final String directoryServerId, final String messageVersionNumber);
  
  /**
   * The Method provides SDKs version.
   *
   * @return SDK version string.
   */
  public String getSDKVersion();
  
  /**
   * A list of warnings, if any.
   *
   * @return a list of warnings.
   */
  public List<Warning> getWarnings();
  
  /**
   * Prepares the SDK for processing.
   *
   * @param context             application's context instance.
   * @param configParameters    configuration params.
   * @param locale              a regional locale used for localization.
   * @param uiCustomization     The 3DS SDK UI Customization.
   */
  public void initialize(final Context context, final ConfigParameters configParameters, final String locale, final UiCustomization uiCustomization);
}
