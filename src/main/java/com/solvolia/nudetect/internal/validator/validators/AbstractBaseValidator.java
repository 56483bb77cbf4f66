/*
 * Shared base for field validators. Each subclass supplies validate and the argument keys it
 * accepts, and validateArguments checks a field's argument map against that list. A flag set at
 * construction can turn the check off; validateArguments then returns a fresh ValidationResult.
 * sliceArguments picks chosen entries out of an argument map.
 */
package com.solvolia.nudetect.internal.validator.validators;

import com.solvolia.nudetect.internal.validator.ValidationResult;
import com.solvolia.nudetect.internal.validator.library.Property;

import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public abstract class AbstractBaseValidator {
	
	protected AbstractBaseValidator(String parentFieldName) {
		this(parentFieldName, true);
	}
	
	protected AbstractBaseValidator(String parentFieldName, boolean validateArguments) {
		mParentFieldName = parentFieldName;
		mValidateArguments = validateArguments;
	}
	
	public abstract ValidationResult validate(Map<Property, Object> arguments, final String fieldName, final Object value);
	/**
	 * Uses this validator's own key list from getAllowedProperties, unless checking was disabled
	 * in the constructor.
	 */
	protected ValidationResult validateArguments(final String fieldName, Map<Property, Object> arguments) {
		if (mValidateArguments)
			return validateArguments(fieldName, arguments, getAllowedProperties());
		else
			return new ValidationResult();
	}
	
	/**
	 * Each key of arguments that is missing from allowedProperties adds one failure tagged
	 * ARGUMENT_KEY. If either the array or the map is null, nothing is checked and the fresh
	 * result is returned.
	 */
	public static ValidationResult validateArguments(String fieldName, Map<Property, Object> arguments,
			Property[] allowedProperties) {
		ValidationResult result = new ValidationResult();
		if (allowedProperties != null &&  arguments != null) {
			List<Property> whitelist = Arrays.asList(allowedProperties);
			for (Property property : arguments.keySet()) {
				if (!whitelist.contains(property))
					result.fail(fieldName, property, Property.ARGUMENT_KEY);
			}
		}
		
		return result;
	}
	
	protected abstract Property[] getAllowedProperties();
	protected String getParentFieldName() {
		return mParentFieldName;
	}
	
	/**
	 * Keys absent from input are skipped rather than mapped to null, so keys {MIN, MAX} on input
	 * {MIN: 1} give {MIN: 1}. A null input or null keys give an empty map.
	 */
	public static Map<Property, Object> sliceArguments(Map<Property, Object> input, Property[] keys) {
		Map<Property, Object> result = new HashMap<Property, Object>();
		if (keys != null && input != null) {
			for (Property key : keys) {
				if (input.containsKey(key))
					result.put(key, input.get(key));
			}
		}
		
		return result;
	}
	
	private final String mParentFieldName;
	private final boolean mValidateArguments;
}
