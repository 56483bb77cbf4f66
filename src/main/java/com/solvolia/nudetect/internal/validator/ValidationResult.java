/*
 * Collects the failures of one validation pass: the result counts as a success exactly when its
 * failure list is empty. Each Failure records a field name, a map of the validator arguments in
 * force, the properties that failed and, optionally, the field's metadata. Filter adds a converted
 * value, and it succeeds only once that value has been set. The merging methods append a child
 * result's Failure objects to this list by reference and may change them on the way, by adding
 * arguments or filling in missing metadata.
 */
package com.solvolia.nudetect.internal.validator;

import com.solvolia.nudetect.internal.IMetadataProvider;
import com.solvolia.nudetect.internal.validator.library.FieldMetadata;
import com.solvolia.nudetect.internal.validator.library.Property;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ValidationResult {

    /**
     * A single failed field. The name and lists are fixed at construction, but the contents of the
     * arguments map and the metadata can still be changed by the enclosing class.
     */
    public static class Failure {

        private final String mFieldName;
        private final Map<Property, Object> mAllArguments;
        private final List<Property> mFailedProperties;

        /**
         * Not final, because failWithMetadata and failWithMetadataIf assign it after construction.
         * It stays null for failures created through the fail overloads until a failWithMetadataIf
         * merge fills it in.
         */
        private FieldMetadata<IMetadataProvider> mFieldMetadata;

        public Failure(String fieldName, Map<Property, Object> allArguments, Property[] failedProperties) {
            mFieldName = fieldName;
            // A null map is replaced with a new HashMap so that failIf can putAll into it later. A
            // map passed in by the caller is stored as it is, so later merges write into that same
            // map.
            mAllArguments = (allArguments == null ? new HashMap<>() : allArguments);
            // Arrays.asList returns a fixed-size list backed by the varargs array. A call such as
            // fail("x") with no properties gives an empty array, and so an empty list.
            mFailedProperties = (failedProperties == null ? new ArrayList<>() : Arrays.asList(failedProperties));
        }

        public String getFieldName() {
            return mFieldName;
        }

        public FieldMetadata<IMetadataProvider> getFieldMetadata() {
            return mFieldMetadata;
        }

        public Map<Property, Object> getAllArguments() {
            return mAllArguments;
        }

        public List<Property> getFailedProperties() {
            return mFailedProperties;
        }
    }

    /**
     * A result that also carries a converted value. Setting the value to null still counts as set,
     * so a null value can pass isSuccess but not isNonNullSuccess.
     */
    public static class Filter<T> extends ValidationResult {

        private boolean mFilteredValueSet;

        private T mFilteredValue;

        @Override
        public boolean isSuccess() {
            // Both conditions must hold: a filter with no failures whose value was never set is
            // still not a success.
            return super.isSuccess() && mFilteredValueSet;
        }

        public boolean isNonNullSuccess() {
            return isSuccess() && mFilteredValue != null;
        }

        public T getFilteredValue() {
            if (!isSuccess())
                throw new UnsupportedOperationException("Cannot get filtered value on unsuccessful validation");

            if (!mFilteredValueSet)
                throw new UnsupportedOperationException("Filtered value has not been set");

            return mFilteredValue;
        }

        public void setFilteredValue(T filteredValue) {
            // The flag is separate from the value so that a stored null can be told apart from no
            // value being stored.
            mFilteredValue = filteredValue;
            mFilteredValueSet = true;
        }
    }

    private final List<Failure> mFailures = new ArrayList<>();

    public void fail(String fieldName, Property ... failedProperties) {
        fail(fieldName, null, failedProperties);
    }

    public void fail(String fieldName, Map<Property, Object> allArguments, Property ... failedProperties) {
        mFailures.add(new Failure(fieldName, allArguments, failedProperties));
    }

    public void failWithMetadata(String fieldName,
                                 FieldMetadata<IMetadataProvider> fieldMetadata,
                                 Property ... failedProperties) {
        Failure failure = new Failure(fieldName, null, failedProperties);
        failure.mFieldMetadata = fieldMetadata;

        mFailures.add(failure);
    }

    /**
     * Before adding the child's failures, this merges the same allArguments into each of them, and
     * its entries overwrite keys that are already present. Both childResult and allArguments must
     * be non-null here, because isSuccess and putAll are called on them directly.
     */
    public void failIf(ValidationResult childResult, Map<Property, Object> allArguments) {
        if (!childResult.isSuccess()) {
            List<Failure> failures = childResult.getFailures();

            for (Failure childFailure : failures)
                childFailure.mAllArguments.putAll(allArguments);

            mFailures.addAll(failures);
        }
    }

    /**
     * Copies the failures without checking isSuccess. A Filter whose value was never set but that
     * has no failures therefore adds nothing and leaves this result successful. A null child is
     * ignored.
     */
    public void failIf(ValidationResult childResult) {
        if (childResult != null)
            mFailures.addAll(childResult.mFailures);
    }

    /**
     * Only failures that have no metadata yet receive fieldMetadata. If that argument is null as
     * well, an empty FieldMetadata is used, so every failure merged through here ends up with
     * non-null metadata.
     */
    public void failWithMetadataIf(ValidationResult childResult, FieldMetadata<IMetadataProvider> fieldMetadata) {
        if (childResult != null) {
            for (Failure failedFieldContext : childResult.mFailures) {
                if (failedFieldContext.mFieldMetadata == null)
                    failedFieldContext.mFieldMetadata = fieldMetadata;

                if (failedFieldContext.mFieldMetadata == null)
                    failedFieldContext.mFieldMetadata = new FieldMetadata<>();
            }

            mFailures.addAll(childResult.mFailures);
        }
    }

    /**
     * Returns the live list, not a copy: changes made by callers also change isSuccess.
     */
    public List<Failure> getFailures() {
        return mFailures;
    }

    public boolean isSuccess() {
        return mFailures.size() == 0;
    }
}
