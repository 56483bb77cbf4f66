package org.garmeza.threeds.core;

/**
 * Protocol error event, carrying the SDK transaction ID and the error message.
 */
public final class ProtocolErrorEvent {
  private String sdkTransactionID;
  private ErrorMessage errorMessage;
  
  public ProtocolErrorEvent(String sdkTransID, ErrorMessage errorMessage) {
    this.sdkTransactionID = sdkTransID;
    this.errorMessage = errorMessage;
  }
  
  public ErrorMessage getErrorMessage() {
    return errorMessage;
  }
  
  public String getSDKTransactionID() {
    return sdkTransactionID;
  }
}
