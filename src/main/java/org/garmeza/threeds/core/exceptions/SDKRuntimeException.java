package org.garmeza.threeds.core.exceptions;

/**
 * Thrown when the SDK meets an internal error; carries the error code.
 */
public final class SDKRuntimeException extends RuntimeException {
  private final String errorCode;
  
  public SDKRuntimeException(String message, String errorCode, Throwable cause) {
    super(message, cause);
    this.errorCode = errorCode;
  }
  
  public String getErrorCode() {
    return errorCode;
  }
}
