package org.garmeza.threeds.core;

/**
 * Completion event of a challenge, carrying the SDK transaction ID and the transaction status.
 */
public final class CompletionEvent {
  private String sdkTransactionID;
  private String transactionStatus;
  
  public CompletionEvent(String sdkTransactionID, String transactionStatus) {
    this.sdkTransactionID = sdkTransactionID;
    this.transactionStatus = transactionStatus;
  }
  
  public String getSDKTransactionID() {
    return sdkTransactionID;
  }
  
  public String getTransactionStatus() {
    return transactionStatus;
  }
}
