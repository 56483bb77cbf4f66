/*
 * Validates a List field. The field first goes through the inherited object check. The list size
 * is then checked against MIN_LENGTH and MAX_LENGTH, and each non-null element is validated
 * through the manager. A null value skips the size and element checks, and any other non-List
 * value fails with FORMAT.
 */
package com.solvolia.nudetect.internal.validator.validators.containers;

import com.solvolia.nudetect.internal.IMetadataProvider;
import com.solvolia.nudetect.internal.validator.ValidationResult;
import com.solvolia.nudetect.internal.validator.Validator;
import com.solvolia.nudetect.internal.validator.library.FieldMetadata;
import com.solvolia.nudetect.internal.validator.library.Math;
import com.solvolia.nudetect.internal.validator.library.Property;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class ArrayValidator extends AbstractBaseContainerValidator {
	
	public ArrayValidator(
			String parentFieldName, FieldMetadata<IMetadataProvider> metadata, Validator manager) {
		super(parentFieldName, metadata, manager, true);
	}
	
	@Override
	public ValidationResult validate(
			Map<Property, Object> arguments, final String fieldName, final Object value) {
		ValidationResult result = new ValidationResult();
		result.failIf(validateArguments(fieldName, arguments));
		result.failIf(super.validate(arguments, fieldName, value));
		if (!(value instanceof List<?>)) {
			// A null value is left to the inherited object check and records no FORMAT failure
			// here.
			if (value != null)
				result.fail(fieldName, Property.FORMAT);
		} else {
			// The copy keeps the caller's list unchanged when nulls are removed below.
			List<?> listValue = new ArrayList<>((List<?>) value);
			
			// Call the math validator so the actual error will be a math error, not a list error
			result.failIf(Math.validateGreaterThanEqualOrNull(
					fieldName, listValue.size(),
					arguments.get(Property.MIN_LENGTH), Property.MIN_LENGTH), arguments);
			result.failIf(Math.validateLessThanEqualOrNull(
					fieldName, listValue.size(),
					arguments.get(Property.MAX_LENGTH), Property.MAX_LENGTH), arguments);
			
			while (listValue.remove(null));
			
			// Each remove call drops one null, so the loop above clears them all. Nulls still
			// counted toward the size checks: [a, null, null] has size 3, but only a is validated.
			for (final Object element : listValue)
				result.failIf(super.validateElement(element));
		}
		
		return result;
	}

	@Override
	protected Property[] getAllowedProperties() {
		// ALLOW_EMPTY is listed because the inherited object check reads it from the same
		// arguments map.
		return new Property[]{ Property.ALLOW_EMPTY, Property.MIN_LENGTH, Property.MAX_LENGTH };
	}
}
