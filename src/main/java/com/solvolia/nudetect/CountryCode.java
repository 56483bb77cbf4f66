/*
 * Wraps a country code held as a string. The constructor, the accessor pair and the raw-value
 * setter all feed the same stored value, and validation checks the raw form for exactly three
 * digits.
 */
package com.solvolia.nudetect;

import com.solvolia.nudetect.internal.AbstractCustomConvertible;
import com.solvolia.nudetect.internal.TextUtils;
import com.solvolia.nudetect.internal.validator.ValidationResult;
import com.solvolia.nudetect.internal.validator.library.Property;

import java.util.Map;

/**
 * A 3 digit numeric country code.
 */
public final class CountryCode extends AbstractCustomConvertible<String> {
    public CountryCode() {

    }

    public CountryCode(final String value) {
        setValue(value);
    }

    /**
     * A 3 digit numeric country code.
     */
    public String getCountryCode() {
        return getValue();
    }

    /**
     * A 3 digit numeric country code.
     */
    public void setCountryCode(String value) {
        setValue(value);
    }

    @Override
    public ValidationResult validate(final String context, final Map<Property, Object> options) {
        final ValidationResult result = new ValidationResult();
        // Validation judges the raw value as supplied, not the stored one.
        final String raw = TextUtils.stringify(getRawValue());

        if (TextUtils.isEmpty(raw)) {
            // Empty input reports only ALLOW_EMPTY and skips the format test. Otherwise a value
            // such as 12 or 1234 fails FORMAT.
            result.fail(context, options, Property.ALLOW_EMPTY);
        } else if (!raw.matches("\\d{3}")) {
            result.fail(context, options, Property.FORMAT);
        }

        return result;
    }

    @Override
    public void setRawValue(Object rawObject) {
        super.setRawValue(rawObject);

        // Keeps the stored value in step with the raw one, in its string form.
        setValue(TextUtils.stringify(rawObject));
    }
}
