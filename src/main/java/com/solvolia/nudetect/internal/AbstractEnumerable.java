/*
 * String-backed base for enum-like constants, each carrying a flag that marks it as valid or not.
 * The constructor rejects a value already present in the map it is given but does not add to that
 * map, so subclasses register their own instances. Equality requires the same class and the same
 * string, and validate fails on Property.VALUE for an invalid instance.
 */
package com.solvolia.nudetect.internal;

import com.solvolia.nudetect.exceptions.InvalidValueRuntimeException;
import com.solvolia.nudetect.internal.validator.ValidationResult;
import com.solvolia.nudetect.internal.validator.library.Property;

import java.util.Map;
import java.util.Objects;

public abstract class AbstractEnumerable<T extends AbstractEnumerable> implements IValidatable {

  private final String mValue;
  private final boolean mIsValid;

  protected AbstractEnumerable(String value, Map<String, T> map, boolean isValid) {
    // A duplicate string throws InvalidValueRuntimeException, so each registered value maps to one
    // instance.
    if (map.containsKey(value)) {
      throw new InvalidValueRuntimeException(value + " is already defined");
    }
    mValue = value;
    mIsValid = isValid;
  }

  @Override
  public String toString() {
    return mValue;
  }

  @Override
  public boolean equals(Object o) {
    if (this == o) {
      return true;
    }
    if (o == null || getClass() != o.getClass()) {
      return false;
    }
    AbstractEnumerable that = (AbstractEnumerable)o;
    return Objects.equals(mValue, that.mValue);
  }

  @Override
  public int hashCode() {
    return mValue == null
            ? 0
            : mValue.hashCode();
  }

  @Override
  public ValidationResult validate(String path, Map<Property, Object> propMap) {
    final ValidationResult result = new ValidationResult();
    if (!mIsValid) {
      // Only the flag fixed at construction decides the outcome, not the string.
      result.fail(path, propMap, Property.VALUE);
    }
    return result;
  }

}
