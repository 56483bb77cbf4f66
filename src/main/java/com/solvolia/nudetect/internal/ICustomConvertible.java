/*
 * Contract for values built from raw input, serialized through their own output, with allowed
 * validator properties.
 */
package com.solvolia.nudetect.internal;

import com.solvolia.nudetect.internal.validator.library.Property;

public interface ICustomConvertible extends IValidatable {

	public Property[] getAllowedProperties();
	public void setRawValue(Object rawValue);
	public Object getValueForSerialization();

}
