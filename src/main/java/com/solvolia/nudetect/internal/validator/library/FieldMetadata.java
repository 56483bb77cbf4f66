/*
 * Describes one field of a metadata provider: how to read, write and initialise its value, its
 * field type, its sync and serialisation flags, and an ordered list of validator descriptors. Each
 * mutator returns this, so a description can be built in one chained expression. A
 * ValidatorMetadata is assembled through its Builder from a delegate, the contexts it runs in and
 * its constraint properties. Validator reads the value through getValue and runs the descriptors
 * from getValidatorMetadata in list order.
 */
package com.solvolia.nudetect.internal.validator.library;

import com.solvolia.nudetect.internal.IBiFunction;
import com.solvolia.nudetect.internal.IFunction;
import com.solvolia.nudetect.internal.IMetadataProvider;
import com.solvolia.nudetect.internal.BaseField;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class FieldMetadata<T extends IMetadataProvider> {

    /**
     * Validator.validate runs the validators tagged THIS on the field value itself. validateChild
     * runs the validators tagged T, and also merges their properties into the arguments used for
     * self-validation.
     */
    public enum ValidatorContext {
        T, THIS
    }

    public enum ValidationDelegate {
        OBJECT, ARRAY, MAP, DOUBLE, INT, STRING
    }

    public enum SetterResult {
        SUCCESS, FAILURE, NOT_APPLICABLE
    }

    public static class ValidatorMetadata {

        public static class Builder {

            /**
             * If addContext is never called, the list stays empty and Validator never runs the
             * built validator.
             */
            private final List<ValidatorContext> mContexts = new ArrayList<>();
            private final Map<Property, Object> mProperties = new HashMap<>();
            /**
             * OBJECT is the default when setDelegate is not called.
             */
            private ValidationDelegate mValidationDelegate = ValidationDelegate.OBJECT;

            public Builder addContext(ValidatorContext context) {
                mContexts.add(context);
                return this;
            }

            public Builder addProperty(Property property, Object constraint) {
                // A second constraint for the same property replaces the first, and addProperties
                // overwrites keys in the same way.
                mProperties.put(property, constraint);
                return this;
            }

            public Builder addProperties(Map<Property, Object> properties) {
                mProperties.putAll(properties);
                return this;
            }

            public Builder setDelegate(ValidationDelegate validationDelegate) {
                mValidationDelegate = validationDelegate;
                return this;
            }

            public ValidatorMetadata build() {
                return new ValidatorMetadata(this);
            }
        }

        private final List<ValidatorContext> mContexts;
        private final Map<Property, Object> mProperties;

        private ValidationDelegate mValidationDelegate = ValidationDelegate.OBJECT;

        /**
         * The builder's list and map are shared with the built object, not copied, so later calls
         * on the same builder also change a ValidatorMetadata that has already been built.
         */
        private ValidatorMetadata(Builder builder) {
            mValidationDelegate = builder.mValidationDelegate;

            mContexts = builder.mContexts;
            mProperties = builder.mProperties;
        }

        public ValidationDelegate getDelegate() {
            return mValidationDelegate;
        }

        public List<ValidatorContext> getContexts() {
            return mContexts;
        }

        public Map<Property, Object> getProperties() {
            return mProperties;
        }
    }

    /**
     * The order in which descriptors are added here is the order in which Validator runs them and
     * merges their arguments.
     */
    private final List<ValidatorMetadata> mValidatorMetadata = new ArrayList<>();

    private IFunction<IMetadataProvider, Object> mValueRetriever;
    private IBiFunction<IMetadataProvider, Object, SetterResult> mValueSetter;
    private IFunction<Object, Object> mValueInitializer;

    private BaseField.Type mFieldType;

    /**
     * Both flags start out false, so a field is not serialised unless enableSerialization is
     * called.
     */
    private boolean mDcoSyncEnabled;
    private boolean mSerializationEnabled;

    private String mSerializationTarget;

    public FieldMetadata<T> addValidator(ValidatorMetadata validatorMetadata) {
        mValidatorMetadata.add(validatorMetadata);
        return this;
    }

    public FieldMetadata<T> setValueRetriever(IFunction<IMetadataProvider, Object> valueRetriever) {
        mValueRetriever = valueRetriever;
        return this;
    }

    public FieldMetadata<T> setValueSetter(IBiFunction<IMetadataProvider, Object, SetterResult> valueSetter) {
        mValueSetter = valueSetter;
        return this;
    }

    public FieldMetadata<T> setValueInitializer(IFunction<Object, Object> valueInitializer) {
        mValueInitializer = valueInitializer;
        return this;
    }

    public FieldMetadata<T> setFieldType(BaseField.Type fieldType) {
        mFieldType = fieldType;
        return this;
    }

    public FieldMetadata<T> enableDcoSync() {
        mDcoSyncEnabled = true;
        return this;
    }

    public FieldMetadata<T> enableSerialization() {
        mSerializationEnabled = true;
        return this;
    }

    public FieldMetadata<T> disableSerialization() {
        mSerializationEnabled = false;
        return this;
    }

    public FieldMetadata<T> setSerializationTarget(String serializationTarget) {
        mSerializationTarget = serializationTarget;
        return this;
    }

    public boolean isDcoSyncEnabled() {
        return mDcoSyncEnabled;
    }

    public boolean isSerializationEnabled() {
        return mSerializationEnabled;
    }

    public String getSerializationTarget() {
        return mSerializationTarget;
    }

    public List<ValidatorMetadata> getValidatorMetadata() {
        return mValidatorMetadata;
    }

    public Object getValue(IMetadataProvider instance) {
        // There is no null check: calling this before setValueRetriever throws
        // NullPointerException.
        return mValueRetriever.apply(instance);
    }

    public SetterResult setValue(IMetadataProvider instance, Object value) {
        // Returns null when no setter is set, not NOT_APPLICABLE.
        return mValueSetter != null ?
                mValueSetter.apply(instance, value) :
                null;
    }

    public Object initValue(Object instance) {
        // Returns null when no initializer is set, which cannot be told apart from an initializer
        // that returns null.
        return mValueInitializer != null ?
                mValueInitializer.apply(instance) :
                null;
    }

    public BaseField.Type getFieldType() {
        return mFieldType;
    }
}
