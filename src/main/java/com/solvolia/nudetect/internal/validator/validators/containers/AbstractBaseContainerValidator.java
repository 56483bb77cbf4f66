/*
 * Base for validators of fields that hold IMetadataProvider objects. validate hands the field
 * itself to a plain ObjectValidator obtained from the manager. validateElement asks the manager to
 * validate one value as a child of the parent field, using the stored metadata. The shown
 * subclasses call validate before validateElement.
 */
package com.solvolia.nudetect.internal.validator.validators.containers;

import com.solvolia.nudetect.internal.IMetadataProvider;
import com.solvolia.nudetect.internal.validator.ValidationResult;
import com.solvolia.nudetect.internal.validator.Validator;
import com.solvolia.nudetect.internal.validator.library.FieldMetadata;
import com.solvolia.nudetect.internal.validator.library.Property;
import com.solvolia.nudetect.internal.validator.validators.AbstractBaseValidator;

import java.util.Map;

public abstract class AbstractBaseContainerValidator extends AbstractBaseValidator {
	
	protected AbstractBaseContainerValidator(String parentFieldName, FieldMetadata<IMetadataProvider> metadata, Validator manager,
			boolean validateArguments) {
		super(parentFieldName, validateArguments);
		// The manager is required here because the element validator is created from it on the
		// next line.
		if (manager == null)
			throw new IllegalArgumentException("Manager cannot be null");

		mObjectElementValidator = manager.newObjectValidator(parentFieldName);
		mManager = manager;
		mMetadata = metadata;
	}
	
	@Override
	public ValidationResult validate(
			Map<Property, Object> arguments, final String fieldName, final Object value) {
		return mObjectElementValidator.validate(arguments, fieldName, value);
	}
	
	protected final ValidationResult validateElement(final Object value) {
		// Errors are reported against the parent field name given at construction, not the
		// fieldName passed to validate.
		return mManager.validateChild(
				getParentFieldName(), mMetadata, value);
	}
	
	@Override
	protected Property[] getAllowedProperties() {
		// Returns the element validator's key list; ArrayValidator overrides this to add its
		// length keys.
		return mObjectElementValidator.getAllowedProperties();
	}

	/**
	 * Fully qualified because this package has its own ObjectValidator class, which the simple
	 * name would resolve to.
	 */
	private final com.solvolia.nudetect.internal.validator.validators.ObjectValidator mObjectElementValidator;
	private final Validator mManager;
	private final FieldMetadata<IMetadataProvider> mMetadata;
}
