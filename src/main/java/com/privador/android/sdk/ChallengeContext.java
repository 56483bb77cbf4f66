/*
 * Serializable bundle of per-transaction challenge state that doChallenge fills in and passes to
 * the challenge activity as the "transactionContext" intent extra. It holds the ACS endpoint and
 * key, the SDK key pair, counters, UI settings and the last response. Fields marked transient are
 * dropped whenever the object is serialized, so a deserialized copy sees them as null.
 */
package com.privador.android.sdk;

import java.io.Serializable;

import org.garmeza.threeds.core.ChallengeParameters;
import org.garmeza.threeds.core.ui.UiCustomization;

final class ChallengeContext implements Serializable {
  private ChallengeParameters challengeParameters;
  private String transactionId;
  /**
   * Both counters start at 0 and change only through their setters.
   */
  private int attemptCount = 0;
  private int errorCount = 0;
  /**
   * Holds an absolute wall-clock deadline in epoch milliseconds, not a duration. doChallenge sets
   * it to the current time plus the timeout in minutes.
   */
  private long timeoutMillis;
  /**
   * Contains the private key as well as the public key. The pair is the same one the transaction
   * used for its authentication request.
   */
  private EncryptionKeys sdkEphemeralKeys;
  private String acsEphemPubKey;
  private String acsUrl;
  /**
   * Not serialized, so it is null in any copy rebuilt from the intent extra.
   */
  private transient CustomizationApplier customizationApplier;
  private transient ImageVariantSelector issuerImage;
  private transient ImageVariantSelector paymentSystemImage;
  private UiCustomization uiCustomization;
  /**
   * Set from the build's debuggable flag and a config setting in doChallenge.
   */
  private boolean screenProtected;
  private String lastChallengeResponse;

  ChallengeParameters getChallengeParameters() {
    return challengeParameters;
  }

  void setAttemptCount(int attemptCount) {
    this.attemptCount = attemptCount;
  }

  void setTimeoutMillis(long timeoutMillis) {
    this.timeoutMillis = timeoutMillis;
  }

  void setIssuerImage(ImageVariantSelector issuerImage) {
    this.issuerImage = issuerImage;
  }

  void setSdkEphemeralKeys(EncryptionKeys sdkEphemeralKeys) {
    this.sdkEphemeralKeys = sdkEphemeralKeys;
  }

  void setCustomizationApplier(CustomizationApplier customizationApplier) {
    this.customizationApplier = customizationApplier;
  }

  void setTransactionId(String transactionId) {
    this.transactionId = transactionId;
  }

  void setChallengeParameters(ChallengeParameters challengeParameters) {
    this.challengeParameters = challengeParameters;
  }

  void setUiCustomization(UiCustomization uiCustomization) {
    this.uiCustomization = uiCustomization;
  }
  public void setScreenProtected(boolean protect) {
    this.screenProtected = protect;
  }
  String getTransactionId() {
    return transactionId;
  }

  void setErrorCount(int errorCount) {
    this.errorCount = errorCount;
  }

  void setPaymentSystemImage(ImageVariantSelector paymentSystemImage) {
    this.paymentSystemImage = paymentSystemImage;
  }

  void setAcsEphemPubKey(String acsEphemPubKey) {
    this.acsEphemPubKey = acsEphemPubKey;
  }

  UiCustomization getUiCustomization() {
    return uiCustomization;
  }

  void setAcsUrl(String acsUrl) {
    this.acsUrl = acsUrl;
  }

  long getTimeoutMillis() {
    return timeoutMillis;
  }

  public void setLastChallengeResponse(String lastChallengeResponse) {
    this.lastChallengeResponse = lastChallengeResponse;
  }

  EncryptionKeys getSdkEphemeralKeys() {
    return sdkEphemeralKeys;
  }

  int getAttemptCount() {
    return attemptCount;
  }

  int getErrorCount() {
    return errorCount;
  }

  String getAcsEphemPubKey() {
    return acsEphemPubKey;
  }

  String getAcsUrl() {
    return acsUrl;
  }

  ImageVariantSelector getIssuerImage() {
    return issuerImage;
  }

  ImageVariantSelector getPaymentSystemImage() {
    return paymentSystemImage;
  }

  CustomizationApplier getCustomizationApplier() {
    return customizationApplier;
  }

  public boolean isScreenProtected() {
    return screenProtected;
  }

  public String getLastChallengeResponse() {
    return lastChallengeResponse;
  }
}
