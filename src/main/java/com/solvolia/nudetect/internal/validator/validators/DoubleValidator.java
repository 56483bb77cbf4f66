/*
 * Checks that a value passes Math.validateDoubleOrNull, then checks it against the optional MIN
 * and MAX arguments. The range checks run only if no failure has been recorded so far. MIN and MAX
 * are the only argument keys accepted.
 */
package com.solvolia.nudetect.internal.validator.validators;

import com.solvolia.nudetect.internal.validator.ValidationResult;
import com.solvolia.nudetect.internal.validator.ValidationResult.Filter;
import com.solvolia.nudetect.internal.validator.library.Math;
import com.solvolia.nudetect.internal.validator.library.Property;

import java.util.Map;

public class DoubleValidator extends AbstractBaseValidator {
	public DoubleValidator(String parentFieldName) {
		super(parentFieldName);
	}

	@Override
	protected Property[] getAllowedProperties() {
		return new Property[]{ Property.MIN, Property.MAX };
	}

	@Override
	public ValidationResult validate(Map<Property, Object> arguments, final String fieldName, final Object value) {
		ValidationResult result = new ValidationResult();
		result.failIf(validateArguments(fieldName, arguments));
		Filter<Double> doubleFilter = Math.validateDoubleOrNull(fieldName, value);
		if (!doubleFilter.isSuccess())
			result.fail(fieldName, arguments, Property.FORMAT);
		
		// After a successful parse, the filtered double replaces the raw input, so the bound
		// checks compare the filtered value and not what the caller passed.
		Object fineValue = value;
		if (doubleFilter.isSuccess())
			fineValue = doubleFilter.getFilteredValue();
		
		// The bounds are skipped once an unknown key or a format failure is recorded, so a value
		// that cannot be parsed reports only the format error.
		if (result.isSuccess()) {
			result.failIf(Math.validateGreaterThanEqualOrNull(
					fieldName, fineValue, arguments.get(Property.MIN), Property.MIN), arguments);
			result.failIf(Math.validateLessThanEqualOrNull(
					fieldName, fineValue, arguments.get(Property.MAX), Property.MAX), arguments);
		}
		
		return result;
	}
}
