package org.garmeza.threeds.core.exceptions;

/**
 * Thrown when a parameter given to the SDK is invalid.
 */
public final class InvalidInputException extends RuntimeException {
  public InvalidInputException(String message) {
    super(message);
  }
  
  public InvalidInputException(String message, Throwable cause) {
    super(message, cause);
  }
}
