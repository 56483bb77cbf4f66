/*
 * Contract for values that validate themselves under a field name with custom per-property
 * settings.
 */
package com.solvolia.nudetect.internal;

import com.solvolia.nudetect.internal.validator.ValidationResult;
import com.solvolia.nudetect.internal.validator.library.Property;

import java.util.Map;

public interface IValidatable {

	public ValidationResult validate(String fieldName, Map<Property, Object> custom);

}
