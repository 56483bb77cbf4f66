/*
 * Immutable 3-DS error record with no validation; getErrorDetails returns the errorDetail
 * argument.
 */
package org.garmeza.threeds.core;

/**
 * 3-DS specific error message.
 */
public final class ErrorMessage {
  private String transactionID;
  private String errorCode;
  private String errorDescription;
  private String errorDetail;
  
  public ErrorMessage(String threeDSServerTransID, String errorCode, String errorDescription,
                      String errorDetail) {
    // The constructor's threeDSServerTransID argument is stored here, and getTransactionID returns
    // it.
    this.transactionID = threeDSServerTransID;
    this.errorCode = errorCode;
    this.errorDescription = errorDescription;
    this.errorDetail = errorDetail;
  }
  
  public String getErrorCode() {
    return errorCode;
  }
  
  public String getErrorDescription() {
    return errorDescription;
  }
  
  public String getErrorDetails() {
    return errorDetail;
  }
  
  public String getTransactionID() {
    return transactionID;
  }
}
