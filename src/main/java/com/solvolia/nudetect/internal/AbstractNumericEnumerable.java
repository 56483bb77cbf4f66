/*
 * Enum-like base whose values are integer strings: the valid flag is forced to false unless the
 * string passes the integer check, and getValue parses the string back to an int.
 */
package com.solvolia.nudetect.internal;

import java.util.Map;

public abstract class AbstractNumericEnumerable<T extends AbstractNumericEnumerable> extends AbstractEnumerable<T> {

  protected AbstractNumericEnumerable(String value, Map<String, T> map, boolean isValid) {
    super(value, map, AbstractNumericEnumerable.validateNumeric(isValid, value));
  }

  public int getValue() {
    try {
      return Integer.parseInt(this.toString());
    } catch (NumberFormatException ignored) {
      // A string that does not parse, such as one that failed the integer check, yields 0.
      return 0;
    }
  }

  private static boolean validateNumeric(boolean isValid, String value) {
    boolean result;
    // A null or empty value is invalid whatever flag was passed in.
    if (isValid && value != null && !"".equals(value)) {
      result = com.solvolia.nudetect.internal.validator.library.Math.validateIntegerOrNull(null, value).isSuccess();
    } else {
      result = false;
    }
    return result;
  }

}
