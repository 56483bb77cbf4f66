/*
 * Wraps a currency code string and validates it in stages. The value must be non-empty and exactly
 * three digits, and it must parse as an integer. It must also fall outside a local exclusion list
 * and match the numeric code of some currency that the running JDK knows.
 */
package com.solvolia.nudetect;

import com.solvolia.nudetect.internal.AbstractCustomConvertible;
import com.solvolia.nudetect.internal.TextUtils;
import com.solvolia.nudetect.internal.validator.ValidationResult;
import com.solvolia.nudetect.internal.validator.library.Property;

import java.util.ArrayList;
import java.util.Currency;
import java.util.List;
import java.util.Map;

/**
 * ISO 4217 Currency Code (3 digit numeric code)
 */
public final class CurrencyCode extends AbstractCustomConvertible<String> {
    /**
     * Codes rejected with FORMAT even if the JDK reports a currency for them. They are checked
     * only while every earlier check has passed.
     */
    private static final List<Integer> EXCLUDED_CURRENCY_CODES = new ArrayList<>();

    static {
        EXCLUDED_CURRENCY_CODES.add(955);
        EXCLUDED_CURRENCY_CODES.add(956);
        EXCLUDED_CURRENCY_CODES.add(957);
        EXCLUDED_CURRENCY_CODES.add(958);
        EXCLUDED_CURRENCY_CODES.add(959);
        EXCLUDED_CURRENCY_CODES.add(960);
        EXCLUDED_CURRENCY_CODES.add(961);
        EXCLUDED_CURRENCY_CODES.add(962);
        EXCLUDED_CURRENCY_CODES.add(963);
        EXCLUDED_CURRENCY_CODES.add(964);
        EXCLUDED_CURRENCY_CODES.add(999);
    }

    public CurrencyCode() {

    }

    public CurrencyCode(final String value) {
        setValue(value);
    }

    /**
     * ISO 4217 Currency Code (3 digit numeric code)
     */
    public String getCurrencyCode() {
        return getValue();
    }

    /**
     * ISO 4217 Currency Code (3 digit numeric code)
     */
    public void setCurrencyCode(String value) {
        setValue(value);
    }

    @Override
    public ValidationResult validate(final String context, final Map<Property, Object> options) {
        final ValidationResult result = new ValidationResult();
        // Like the other checks, this reads the raw value as supplied rather than the stored
        // string.
        final String raw = TextUtils.stringify(getRawValue());

        if (TextUtils.isEmpty(raw)) {
            result.fail(context, options, Property.ALLOW_EMPTY);
        } else {
            if (!raw.matches("\\d{3}")) {
                result.fail(context, options, Property.FORMAT);
            }

            // The integer parse runs even when the regex has already failed, so a single bad value
            // can add more than one failure. Its outcome is merged into the result via failIf.
            final ValidationResult.Filter<Integer> intResult = com.solvolia.nudetect.internal.validator.library.Math.validateIntegerOrNull(context, raw);

            result.failIf(intResult, options);

            // Leading zeros vanish here: 036 becomes 36, which is how getNumericCode reports it,
            // so the integer comparisons below still match.
            int currencyCode = intResult.isSuccess()
                    ? intResult.getFilteredValue()
                    : 0;

            // The exclusion test runs only while the result is still successful.
            if (result.isSuccess() && EXCLUDED_CURRENCY_CODES.contains(currencyCode)) {
                result.fail(context, options, Property.FORMAT);
            }

            if (result.isSuccess()) {
                boolean found = false;

                // Linear scan over every currency the JDK provides, so acceptance depends on the
                // runtime's currency data, not on a table in this class.
                for (final Currency currency : Currency.getAvailableCurrencies()) {
                    if (currency.getNumericCode() == currencyCode) {
                        found = true;
                        break;
                    }
                }

                if (!found) {
                    result.fail(context, options, Property.FORMAT);
                }
            }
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
