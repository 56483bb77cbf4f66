/*
 * Validates a plain object field. If the value is itself an IMetadataProvider, a new Validator
 * built on it checks its fields, and those failures are merged in. Then, when the value
 * stringifies to empty and ALLOW_EMPTY is present, that argument decides whether emptiness fails.
 * Key checking is switched off in the constructor.
 */
package com.solvolia.nudetect.internal.validator.validators;

import com.solvolia.nudetect.internal.IFunction;
import com.solvolia.nudetect.internal.IMetadataProvider;
import com.solvolia.nudetect.internal.TextUtils;
import com.solvolia.nudetect.internal.validator.ValidationResult;
import com.solvolia.nudetect.internal.validator.Validator;
import com.solvolia.nudetect.internal.validator.library.Property;

import java.util.Map;

public class ObjectValidator extends AbstractBaseValidator{

	/**
	 * Passed to an IFunction-valued ALLOW_EMPTY argument when deciding whether emptiness is
	 * allowed.
	 */
	private final IMetadataProvider mMetadataProvider;

	public ObjectValidator(String parentFieldName, IMetadataProvider metadataProvider) {
		super(parentFieldName, false);
		mMetadataProvider = metadataProvider;
	}

	@Override
	public ValidationResult validate(Map<Property, Object> arguments, String fieldName, Object value) {
		ValidationResult result = new ValidationResult();
		result.failIf(validateArguments(fieldName, arguments));
		result.failIf(metadataProviderValidate(fieldName, value));
		// Without an ALLOW_EMPTY key, an empty value passes this step.
		if (TextUtils.isEmpty(TextUtils.stringifyToCharSequence(value)) && arguments.containsKey(Property.ALLOW_EMPTY)) {
			Object allowEmpty = arguments.get(Property.ALLOW_EMPTY);
			// An IFunction is applied to the stored provider and its result is cast to Boolean.
			// Any other value is read with Boolean.parseBoolean, so only a case-insensitive "true"
			// permits emptiness.
			boolean empty = (allowEmpty instanceof IFunction) ?
					(Boolean) ((IFunction) allowEmpty).apply(
							mMetadataProvider)
					:
					Boolean.parseBoolean(TextUtils.stringify(allowEmpty))
					;
			if (!empty) result.fail(fieldName, arguments, Property.ALLOW_EMPTY);
		}
		return result;
	}

	private ValidationResult metadataProviderValidate(String fieldName, Object value) {
		ValidationResult result = new ValidationResult();
		if (value instanceof IMetadataProvider) {
			Validator manager = new Validator((IMetadataProvider) value);
			ValidationResult internalResult = manager.validate(fieldName);
			result.failIf(internalResult);
		}

		return result;
	}

	@Override
	public Property[] getAllowedProperties() {
		return new Property[]{ Property.ALLOW_EMPTY };
	}
}
