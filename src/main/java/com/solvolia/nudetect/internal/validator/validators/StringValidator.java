/*
 * Validates the text form of a value. Its length is checked against LENGTH, MIN_LENGTH and
 * MAX_LENGTH, and the whole text against a regular expression in FORMAT. Each check runs only if
 * its key is present, and no check depends on an earlier one passing, so several failures can be
 * recorded in one call.
 */
package com.solvolia.nudetect.internal.validator.validators;

import com.solvolia.nudetect.internal.TextUtils;
import com.solvolia.nudetect.internal.validator.ValidationResult;
import com.solvolia.nudetect.internal.validator.library.Math;
import com.solvolia.nudetect.internal.validator.library.Property;

import java.util.Map;
import java.util.regex.Pattern;

public class StringValidator extends AbstractBaseValidator {
	/**
	 * Also returned by getAllowedProperties, so it serves as the whitelist for the argument-key
	 * check.
	 */
	public static final Property[] ALLOWED_PROPERTIES = new Property[]{
		Property.LENGTH,
		Property.MIN_LENGTH,
		Property.MAX_LENGTH,
		Property.FORMAT
	};
	
	public StringValidator(String parentFieldName) {
		super(parentFieldName);
	}
	
	@Override
	protected Property[] getAllowedProperties() {
		return ALLOWED_PROPERTIES;
	}

	@Override
	public ValidationResult validate(Map<Property, Object> arguments, final String fieldName, final Object value) {
		ValidationResult result = new ValidationResult();
		result.failIf(validateArguments(fieldName, arguments));
		final CharSequence stringValue = TextUtils.stringifyToCharSequence(value);
		// A null text gives a null length, which is passed as is to the length checks; the FORMAT
		// check below is skipped for null.
		final Integer stringLength = (stringValue == null) ? null : stringValue.length();
		
		if (arguments.containsKey(Property.LENGTH))
			result.failIf(Math.validateEqualOrNull(fieldName, stringLength, arguments.get(Property.LENGTH), Property.LENGTH), arguments);
		if (arguments.containsKey(Property.MIN_LENGTH))
			result.failIf(Math.validateGreaterThanEqualOrNull(fieldName, stringLength, arguments.get(Property.MIN_LENGTH), Property.MIN_LENGTH), arguments);
		if (arguments.containsKey(Property.MAX_LENGTH))
			result.failIf(Math.validateLessThanEqualOrNull(fieldName, stringLength, arguments.get(Property.MAX_LENGTH), Property.MAX_LENGTH), arguments);
		if (stringValue != null && arguments.containsKey(Property.FORMAT)) {
			// Pattern.matches requires the entire text to match: FORMAT "[0-9]+" accepts "123" but
			// fails "12a". The pattern is compiled again on every call.
			if (!Pattern.matches(TextUtils.stringify(arguments.get(Property.FORMAT)), TextUtils.copy(stringValue)))
				result.fail(fieldName, arguments, Property.FORMAT);
		}
		
		return result;
	}
}
