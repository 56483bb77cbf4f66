package org.garmeza.threeds.core.exceptions;

/**
 * Thrown when the SDK is initialized a second time.
 */
public final class SDKAlreadyInitializedException extends RuntimeException {
  public SDKAlreadyInitializedException(String message, Throwable cause) {
    super(message, cause);
  }
}
