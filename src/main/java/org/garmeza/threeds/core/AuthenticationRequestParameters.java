/*
 * Holds the values needed to build an AReq and checks them once, at construction. Five of the six
 * strings must be non-null and non-empty, or InvalidInputException is thrown; deviceData is taken
 * as given, even when null. With no setters, the values cannot change after construction.
 */
package org.garmeza.threeds.core;

import android.text.TextUtils;

import org.garmeza.threeds.core.exceptions.InvalidInputException;

/**
 * Holds all necessary parameters to build AReq
 */
public class AuthenticationRequestParameters {
  private String sdkTransactionID;
  private String deviceData;
  private String sdkEphemeralPublicKey;
  private String sdkAppID;
  private String sdkReferenceNumber;
  private String messageVersion;
  
  public AuthenticationRequestParameters(String sdkTransactionID, String deviceData, String sdkEphemeralPublicKey, String sdkAppID, String sdkReferenceNumber, String messageVersion) {
    // Checks run in parameter order and stop at the first failure, so an empty transaction ID is
    // reported even if later fields are also empty; no field is assigned until every check has
    // passed.
    if (TextUtils.isEmpty(sdkTransactionID)) {
      throw new InvalidInputException("'sdkTransactionID' can not be null or empty!", null);
    }
    
    if (TextUtils.isEmpty(sdkEphemeralPublicKey)) {
      throw new InvalidInputException("'sdkEphemeralPublicKey' can not be null or empty!", null);
    }
    
    if (TextUtils.isEmpty(sdkAppID)) {
      throw new InvalidInputException("'sdkAppID' can not be null or empty!", null);
    }
    
    if (TextUtils.isEmpty(sdkReferenceNumber)) {
      throw new InvalidInputException("'sdkReferenceNumber' can not be null or empty!", null);
    }
    
    if (TextUtils.isEmpty(messageVersion)) {
      throw new InvalidInputException("'messageVersion' can not be null or empty!", null);
    }
    
    this.sdkTransactionID = sdkTransactionID;
    // deviceData is stored without any check.
    this.deviceData = deviceData;
    this.sdkEphemeralPublicKey = sdkEphemeralPublicKey;
    this.sdkAppID = sdkAppID;
    this.sdkReferenceNumber = sdkReferenceNumber;
    this.messageVersion = messageVersion;
  }
  
  public String getDeviceData() {
    return deviceData;
  }
  
  public String getMessageVersion() {
    return messageVersion;
  }
  
  public String getSDKAppID() {
    return sdkAppID;
  }
  
  public String getSDKEphemeralPublicKey() {
    return sdkEphemeralPublicKey;
  }
  
  public String getSDKReferenceNumber() {
    return sdkReferenceNumber;
  }
  
  public String getSDKTransactionID() {
    return sdkTransactionID;
  }
}
