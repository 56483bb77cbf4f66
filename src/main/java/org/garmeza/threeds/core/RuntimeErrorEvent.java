package org.garmeza.threeds.core;

/**
 * Runtime error event of a challenge, carrying the error code and message.
 */
public final class RuntimeErrorEvent {
  private String errorCode;
  private String errorMessage;
  
  public RuntimeErrorEvent(String errorCode, String errorMessage) {
    this.errorCode = errorCode;
    this.errorMessage = errorMessage;
  }
  
  public String getErrorCode() {
    return errorCode;
  }
  
  public String getErrorMessage() {
    return errorMessage;
  }
}
