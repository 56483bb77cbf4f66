/*
 * Validates a single IMetadataProvider field. The value goes through the inherited plain object
 * check and is then validated as one element through the manager.
 */
package com.solvolia.nudetect.internal.validator.validators.containers;

import com.solvolia.nudetect.internal.IMetadataProvider;
import com.solvolia.nudetect.internal.validator.ValidationResult;
import com.solvolia.nudetect.internal.validator.Validator;
import com.solvolia.nudetect.internal.validator.library.FieldMetadata;
import com.solvolia.nudetect.internal.validator.library.Property;

import java.util.Map;

public class ObjectValidator extends AbstractBaseContainerValidator {
	
	public ObjectValidator(String parentFieldName, FieldMetadata<IMetadataProvider> metadata, Validator manager) {
		// Argument-key checking is off by default; the four-argument constructor can turn it on.
		this(parentFieldName, metadata, manager, false);
	}
	
	public ObjectValidator(String parentFieldName, FieldMetadata<IMetadataProvider> metadata, Validator manager, boolean validateArguments) {
		super(parentFieldName, metadata, manager, validateArguments);
	}
	
	@Override
	public ValidationResult validate(
			Map<Property, Object> arguments, final String fieldName, final Object value) {
		ValidationResult result = new ValidationResult();
		result.failIf(validateArguments(fieldName, arguments));
		result.failIf(super.validate(arguments, fieldName, value));
		// Unlike the list and map validators, this passes the value to validateElement unchecked,
		// even when it is null or of another type.
		result.failIf(validateElement(value));
		return result;
	}
}
