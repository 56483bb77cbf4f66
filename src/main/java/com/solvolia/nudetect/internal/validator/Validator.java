/*
 * Validates a metadata provider field by field and gathers every failure into one
 * ValidationResult. validate first reports malformed fields as FORMAT failures. It then reads each
 * field's value through its metadata and runs the validators tagged with the THIS context.
 * validateChild instead runs the validators tagged T on a single value, and afterwards lets an
 * IValidatable value check itself using the merged T arguments. Container validators for objects,
 * arrays and maps are given this Validator when they are constructed.
 */
package com.solvolia.nudetect.internal.validator;

import com.solvolia.nudetect.internal.IMetadataProvider;
import com.solvolia.nudetect.internal.IValidatable;
import com.solvolia.nudetect.internal.MetadataUtils;
import com.solvolia.nudetect.internal.validator.library.FieldMetadata;
import com.solvolia.nudetect.internal.validator.library.Property;
import com.solvolia.nudetect.internal.validator.validators.AbstractBaseValidator;
import com.solvolia.nudetect.internal.validator.validators.DoubleValidator;
import com.solvolia.nudetect.internal.validator.validators.IntValidator;
import com.solvolia.nudetect.internal.validator.validators.ObjectValidator;
import com.solvolia.nudetect.internal.validator.validators.StringValidator;
import com.solvolia.nudetect.internal.validator.validators.containers.ArrayValidator;
import com.solvolia.nudetect.internal.validator.validators.containers.MapValidator;

import java.util.HashMap;
import java.util.Map;

public class Validator {

    private final IMetadataProvider mMetadataProvider;

    public Validator(IMetadataProvider metadataProvider) {
        mMetadataProvider = metadataProvider;
    }

    public ValidationResult validate() {
        return validate(null);
    }

    /**
     * The prefix may be null, as validate() passes it. It is handed to MetadataUtils.getFieldPath
     * together with each field's key to build the reported field path.
     */
    public ValidationResult validate(String prefix) {
        ValidationResult result = new ValidationResult();

        // Runs first, so any malformed-field failures come ahead of the per-field failures in the
        // result list.
        checkForMalformedFields(result, mMetadataProvider);

        for (Map.Entry<String, FieldMetadata<IMetadataProvider>> metadataEntry
                : mMetadataProvider.getFieldMetadata().entrySet()) {
            FieldMetadata<IMetadataProvider> fieldMetadata = metadataEntry.getValue();

            // FieldMetadata.getValue calls the value retriever with no null check, so every field
            // in the provider's metadata map needs a retriever.
            Object fieldValue = fieldMetadata.getValue(mMetadataProvider);

            applyValidators(result,
                    MetadataUtils.getFieldPath(fieldMetadata, prefix, metadataEntry.getKey()),
                    fieldValue,
                    fieldMetadata,
                    FieldMetadata.ValidatorContext.THIS);
        }

        return result;
    }

    public ValidationResult validateChild(String fieldPrefix,
                                          FieldMetadata<IMetadataProvider> fieldMetadata,
                                          Object fieldValue) {

        ValidationResult result = new ValidationResult();

        // A null fieldMetadata gives back an empty result, which counts as a success.
        if (fieldMetadata != null) {
            applyValidators(result,
                    fieldPrefix,
                    fieldValue,
                    fieldMetadata,
                    FieldMetadata.ValidatorContext.T);
        }

        return result;
    }

    public ObjectValidator newObjectValidator(String fieldPrefix) {
        return new ObjectValidator(fieldPrefix, mMetadataProvider);
    }

    private void applyValidators(ValidationResult result,
                                 String fieldPrefix,
                                 Object fieldValue,
                                 FieldMetadata<IMetadataProvider> fieldMetadata,
                                 FieldMetadata.ValidatorContext contextToRun) {

        // Collects the properties of every validator that is tagged T, whether or not it runs in
        // this pass. Later validators overwrite earlier ones for the same key. For example,
        // {MIN:1} followed by {MIN:2, MAX:5} ends up as {MIN:2, MAX:5}. The merged map is used
        // only for self-validation in the T context.
        Map<Property, Object> allArguments = new HashMap<>();

        for (FieldMetadata.ValidatorMetadata validatorMetadata : fieldMetadata.getValidatorMetadata()) {
            FieldMetadata.ValidationDelegate validationDelegate = validatorMetadata.getDelegate();
            Map<Property, Object> properties = validatorMetadata.getProperties();

            if (validatorMetadata.getContexts().contains(FieldMetadata.ValidatorContext.T))
                allArguments.putAll(properties);

            // A validator runs only when its context list includes the context of this pass. A
            // validator with an empty context list never runs.
            if (!validatorMetadata.getContexts().contains(contextToRun)) continue;

            AbstractBaseValidator validator = buildValidatorInstance(
                    validationDelegate,
                    contextToRun,
                    fieldPrefix,
                    fieldMetadata
            );

            ValidationResult childResult = validator.validate(properties, fieldPrefix, fieldValue);
            // Attaches this field's metadata to every child failure that does not already carry
            // some.
            result.failWithMetadataIf(childResult, fieldMetadata);
        }

        // Self-validation happens only when validating a child value, and only after all of that
        // value's T validators have run.
        if (contextToRun.equals(FieldMetadata.ValidatorContext.T)) {
            ValidationResult selfValidationResult = selfValidateField(allArguments, fieldPrefix, fieldValue);
            result.failIf(selfValidationResult);
        }
    }

    /**
     * Maps a delegate and context to a concrete validator. DOUBLE, STRING and INT work in either
     * context. OBJECT uses a different class for each context. ARRAY and MAP are allowed only in
     * THIS. Any combination left unmapped, such as ARRAY in the T context, leaves validator null,
     * and the method then throws IllegalStateException.
     */
    private AbstractBaseValidator buildValidatorInstance(
            FieldMetadata.ValidationDelegate validationDelegate,
            FieldMetadata.ValidatorContext contextToRun,
            String fieldPrefix,
            FieldMetadata<IMetadataProvider> fieldMetadata) {

        AbstractBaseValidator validator = null;

        switch (validationDelegate) {
            case DOUBLE:
                validator = new DoubleValidator(fieldPrefix);
                break;
            case OBJECT:
                // Explicitly switch on the context to run so that the default case throws the
                // appropriate validation delegate mapping exception at the end of this method
                switch (contextToRun) {
                    case T:
                        validator = newObjectValidator(fieldPrefix);
                        break;
                    case THIS:
                        // Written with the fully qualified name because the simple name
                        // ObjectValidator is already taken by the import from the validators
                        // package.
                        validator = new com.solvolia.nudetect.internal.validator.validators.containers.ObjectValidator(
                                fieldPrefix, fieldMetadata, this);
                        break;
                }
                break;
            case ARRAY:
                if (contextToRun == FieldMetadata.ValidatorContext.THIS)
                    validator = new ArrayValidator(fieldPrefix, fieldMetadata, this);
                break;
            case MAP:
                if (contextToRun == FieldMetadata.ValidatorContext.THIS)
                    validator = new MapValidator(fieldPrefix, fieldMetadata, this);
                break;
            case STRING:
                validator = new StringValidator(fieldPrefix);
                break;
            case INT:
                validator = new IntValidator(fieldPrefix);
                break;
        }

        if (validator == null)
            throw new IllegalStateException("Invalid delegate for " + contextToRun + " context: " + validationDelegate);

        return validator;
    }

    private ValidationResult selfValidateField(Map<Property, Object> validatorArguments,
                                               String fieldPrefix,
                                               Object fieldValue) {
        ValidationResult result = new ValidationResult();

        // A value that is not IValidatable, including null, yields an empty result that counts as
        // a success.
        if (fieldValue instanceof IValidatable) {
            IValidatable validatableSelf = (IValidatable) fieldValue;
            ValidationResult childResult = validatableSelf.validate(fieldPrefix, validatorArguments);

            result.failIf(childResult);
        }

        return result;
    }

    private void checkForMalformedFields(ValidationResult result,
                                         IMetadataProvider source) {
        // Each malformed entry becomes a FORMAT failure named by its map key and carrying that
        // entry's metadata.
        Map<String, FieldMetadata<IMetadataProvider>> malformedFields = source.getMalformedFields(null);
        for (Map.Entry<String, FieldMetadata<IMetadataProvider>> metadata : malformedFields.entrySet()) {
            result.failWithMetadata(metadata.getKey(),
                    metadata.getValue(),
                    Property.FORMAT);
        }
    }
}
