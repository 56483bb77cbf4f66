/*
 * Static helpers that turn loosely typed values into Integer or Double and compare numbers,
 * treating null as "no value", which passes. Text that fails to parse becomes a FORMAT failure for
 * the given field. The comparison helpers merge both parse results and compare only when both
 * sides parse to a non-null number.
 */
package com.solvolia.nudetect.internal.validator.library;

import com.solvolia.nudetect.internal.TextUtils;
import com.solvolia.nudetect.internal.validator.ValidationResult;

public class Math {

    /**
     * No instances are allowed. Inside this package, the simple name Math refers to this class
     * rather than java.lang.Math.
     */
    private Math() {}

    public static ValidationResult.Filter<Integer> validateIntegerOrNull(String fieldName, Object value) {
        ValidationResult.Filter<Integer> filter = new ValidationResult.Filter<>();

        // An Integer is used as it is. Any other value goes through TextUtils.stringify and
        // Integer.parseInt, so "42" gives 42. "4.2", or a number outside the int range, fails with
        // FORMAT and leaves the value unset.
        if (value instanceof Integer) {
            filter.setFilteredValue((Integer) value);
        } else {
            String text = TextUtils.stringify(value);

            // A null string means there is no value: the filter succeeds with a null value, so
            // isNonNullSuccess is false.
            if (text == null) {
                filter.setFilteredValue(null);
            } else {
                try {
                    filter.setFilteredValue(Integer.parseInt(text));
                } catch(NumberFormatException e) {
                    filter.fail(fieldName, Property.FORMAT);
                }
            }
        }

        return filter;
    }

    public static ValidationResult.Filter<Double> validateDoubleOrNull(String fieldName, Object value) {
        ValidationResult.Filter<Double> filter = new ValidationResult.Filter<>();

        if (value instanceof Double) {
            filter.setFilteredValue((Double) value);
        } else {
            String text = TextUtils.stringify(value);

            if (text == null) {
                filter.setFilteredValue(null);
            } else {
                try {
                    // parseDouble also accepts forms such as "1e3", which gives 1000.0. Text it
                    // rejects records a FORMAT failure and leaves the value unset.
                    filter.setFilteredValue(Double.parseDouble(text));
                } catch(NumberFormatException e) {
                    filter.fail(fieldName, Property.FORMAT);
                }
            }
        }

        return filter;
    }

    public static ValidationResult validateEqualOrNull(String fieldName, Object a, Object b,
                                                       Property failureType) {
        ValidationResult result = new ValidationResult();

        // Both sides are parsed before anything is checked, so when both are unparsable, both
        // FORMAT failures are reported.
        ValidationResult.Filter<Double> filteredA = validateDoubleOrNull(fieldName, a);
        ValidationResult.Filter<Double> filteredB = validateDoubleOrNull(fieldName, b);

        result.failIf(filteredA);
        result.failIf(filteredB);

        if (filteredA.isNonNullSuccess() && filteredB.isNonNullSuccess()) {
            // Double.compare makes 2 and "2.0" equal, but treats 0.0 and -0.0 as different and
            // counts NaN as equal to NaN.
            if (Double.compare(filteredA.getFilteredValue(), filteredB.getFilteredValue()) != 0)
                result.fail(fieldName, failureType);
        }

        return result;
    }

    public static ValidationResult validateGreaterThanEqualOrNull(String fieldName, Object actual, Object lowerBound,
                                                                  Property failureType) {
        ValidationResult result = new ValidationResult();

        ValidationResult.Filter<Double> filteredActual = validateDoubleOrNull(fieldName, actual);
        ValidationResult.Filter<Double> filteredLowerBound = validateDoubleOrNull(fieldName, lowerBound);

        result.failIf(filteredActual);
        result.failIf(filteredLowerBound);

        if (filteredActual.isNonNullSuccess() && filteredLowerBound.isNonNullSuccess()) {
            // For example, an actual of 3 with a bound of "5" gives 3.0 < 5.0, so failureType is
            // recorded. An actual equal to the bound passes.
            if (filteredActual.getFilteredValue() < filteredLowerBound.getFilteredValue())
                result.fail(fieldName, failureType);
        }

        return result;
    }

    public static ValidationResult validateLessThanEqualOrNull(String fieldName, Object actual, Object upperBound,
                                                               Property failureType) {
        ValidationResult result = new ValidationResult();

        ValidationResult.Filter<Double> filteredActual = validateDoubleOrNull(fieldName, actual);
        ValidationResult.Filter<Double> filteredUpperBound = validateDoubleOrNull(fieldName, upperBound);

        result.failIf(filteredActual);
        result.failIf(filteredUpperBound);

        if (filteredActual.isNonNullSuccess() && filteredUpperBound.isNonNullSuccess()) {
            // For example, an actual of 7 with a bound of 5 records failureType. A null on either
            // side skips the check.
            if (filteredActual.getFilteredValue() > filteredUpperBound.getFilteredValue())
                result.fail(fieldName, failureType);
        }

        return result;
    }
}
