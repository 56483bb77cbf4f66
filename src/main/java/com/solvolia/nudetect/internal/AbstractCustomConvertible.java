/*
 * Wraps a typed value together with the raw input it came from. setValue records its first value
 * as the raw value as well, unless a raw value is already set, while setRawValue always overwrites
 * it. The serialized form is the typed value as-is for numbers and booleans, its toString
 * otherwise, and the raw value when no typed value exists; hashCode and toString both use that
 * form.
 */
package com.solvolia.nudetect.internal;

import com.solvolia.nudetect.internal.validator.library.Property;

import java.util.Objects;

public abstract class AbstractCustomConvertible<T> implements ICustomConvertible {

  private T mValue;
  private Object mRawValue;

  public AbstractCustomConvertible() {
  }

  public final T getValue() {
    return mValue;
  }

  public void setValue(T value) {
    // Only the first value becomes the raw value, so a later setValue leaves the original input in
    // place.
    if (mRawValue == null) {
      mRawValue = value;
    }
    mValue = value;
  }

  @Override
  public void setRawValue(Object value) {
    mRawValue = value;
  }

  public final Object getRawValue() {
    return mRawValue;
  }

  @Override
  public Object getValueForSerialization() {
    Object value = getValue();
    if (value == null) {
      // With no typed value, the raw input is serialized so unparsed data is kept.
      value = mRawValue;
    } else if (true
            && !(value instanceof Number)
            && !(value instanceof Boolean)
            ) {
      value = value.toString();
    }
    return value;
  }

  @Override
  public int hashCode() {
    return Objects.hash(getValueForSerialization());
  }

  @Override
  public boolean equals(Object o) {
    if (this == o) {
      return true;
    }
    if (o == null || getClass() != o.getClass()) {
      return false;
    }
    Object thatValue = ((AbstractCustomConvertible)o).getValue();
    Object thisValue = getValue();
    boolean equals;
    // When either side lacks a typed value, they are equal only if both lack it and their raw
    // values match.
    if (thisValue == null || thatValue == null) {
      equals = thisValue == thatValue && Objects.equals(mRawValue, ((AbstractCustomConvertible)o).mRawValue);
    } else {
      equals = thisValue.equals(thatValue);
    }
    return equals;
  }

  @Override
  public String toString() {
    return TextUtils.stringify(getValueForSerialization());
  }

  @Override
  public Property[] getAllowedProperties() {
    // No validation properties are allowed by default.
    return new Property[0];
  }
}
