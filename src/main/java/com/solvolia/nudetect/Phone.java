/*
 * Wraps a phone number given either as free text or as a map with "cc" and "subscriber" keys, and
 * reduces it with libphonenumber to a normalized map of those two digit strings. Every setRawValue
 * call revalidates immediately and stores the parsed map as the value, or null when parsing fails,
 * while the raw input is kept alongside. The default region guides parsing of text without a
 * country code, so it must be set before the raw value. getPhoneNumber rebuilds a PhoneNumber from
 * the stored map and formats it.
 */
package com.solvolia.nudetect;

import com.solvolia.nudetect.internal.AbstractCustomConvertible;
import com.solvolia.nudetect.internal.TextUtils;
import com.solvolia.nudetect.internal.validator.ValidationResult;
import com.solvolia.nudetect.internal.validator.library.Property;

import java.util.HashMap;
import java.util.Map;

import com.google.i18n.phonenumbers.NumberParseException;
import com.google.i18n.phonenumbers.PhoneNumberUtil;
import com.google.i18n.phonenumbers.Phonenumber;

public final class Phone extends AbstractCustomConvertible<Map<String, String>> {

    /**
     * Region code passed to PhoneNumberUtil.parse when free text is parsed; it starts as "US".
     */
    private String mDefaultRegion;
    /**
     * Fallback country code used by setDefaultRegionFromCountryCode when it receives null.
     */
    private String mDefaultCountryCode;

    public Phone() {
        mDefaultRegion = "US";
        mDefaultCountryCode = "+1";
    }

    public Phone(String phoneNumber) {
        this();
        setRawValue(phoneNumber);
    }

    public Phone(String phoneNumber, String defaultRegion, String countryCode) {
        this();
        // The region is set before setRawValue because setRawValue parses immediately with
        // whatever region is current at that moment; without a country code the given region
        // holds.
        setDefaultRegionFromCountryCode(countryCode);
        if (countryCode == null && defaultRegion != null) {
            setDefaultRegion(defaultRegion);
        }
        setRawValue(phoneNumber);
    }

    /**
     * Builds a PhoneNumber from the raw value by one of two paths, either from a cc/subscriber map
     * or by parsing text in the default region. It then accepts the number only if libphonenumber
     * deems it possible. For example, "(415) 555-0100" with region US becomes {cc: "1",
     * subscriber: "4155550100"}.
     */
    @Override
    public ValidationResult.Filter<Map<String, String>> validate(String fieldName, Map<Property, Object> validatorProperties) {
        ValidationResult.Filter<Phonenumber.PhoneNumber> phoneFilter;
        ValidationResult.Filter<Map<String, String>> resultFilter = new ValidationResult.Filter<>();
        Object object = getRawValue();
        Phonenumber.PhoneNumber phoneNumber = null;
        PhoneNumberUtil phoneUtil = PhoneNumberUtil.getInstance();

        if (object instanceof Map) {
            phoneFilter = mapToPhoneNumber(fieldName, (Map)object);
            // Carries any map-conversion failures into the result filter with the caller's
            // validator properties.
            resultFilter.failIf(phoneFilter, validatorProperties);
            if (phoneFilter.isSuccess()) {
                phoneNumber = phoneFilter.getFilteredValue();
            }
        } else {
            String text = TextUtils.stringify(object);
            if (TextUtils.isEmpty(text)) {
                // Empty or null text fails under ALLOW_EMPTY, and then also under FORMAT below,
                // because phoneNumber stays null.
                resultFilter.fail(fieldName, validatorProperties, Property.ALLOW_EMPTY);
            } else {
                try {
                    // normalizeDigitsOnly keeps only the digits, so separators and symbols are
                    // dropped before parsing; a leading plus stays, so the number keeps its own
                    // country code.
                    phoneNumber = phoneUtil.parse((text.trim().startsWith("+") ? "+" : "") + normalizePhoneNumber(text), mDefaultRegion);
                } catch (NumberParseException e) {
                    resultFilter.fail(fieldName, validatorProperties, Property.FORMAT);
                }
            }
        }

        // Any earlier failure leaves phoneNumber null, so this branch also records a FORMAT
        // failure for every path that failed to produce a number.
        if (phoneNumber != null && phoneUtil.isPossibleNumber(phoneNumber)) {
            Map<String, String> map = new HashMap();
            // Both parts are stored as decimal strings, the same "cc" and "subscriber" keys that
            // mapToPhoneNumber reads back.
            map.put("cc", "" + phoneNumber.getCountryCode());
            map.put("subscriber", "" + phoneNumber.getNationalNumber());
            resultFilter.setFilteredValue(map);
        } else {
            resultFilter.fail(fieldName, validatorProperties, Property.FORMAT);
        }

        return resultFilter;
    }

    public void setDefaultRegion(String defaultRegion) {
        mDefaultRegion = defaultRegion;
    }

    public void setPhoneNumber(String phoneNumber) {
        setRawValue(phoneNumber);
    }
    
    public String getPhoneNumber() {
        return getPhoneNumber(null);
    }
    
    public String getPhoneNumber(PhoneNumberUtil.PhoneNumberFormat format) {
        String phoneNumber = null;
        PhoneNumberUtil.PhoneNumberFormat currentFormat = format;
        
        if (currentFormat == null) {
            // A null format means INTERNATIONAL, so {cc: "1", subscriber: "4155550100"} formats as
            // "+1 415-555-0100".
            currentFormat = PhoneNumberUtil.PhoneNumberFormat.INTERNATIONAL;
        }
        
        PhoneNumberUtil phoneUtil = PhoneNumberUtil.getInstance();
        // Returns null when the stored value is null, since mapToPhoneNumber fails without both
        // keys.
        ValidationResult.Filter<Phonenumber.PhoneNumber> phoneFilter = mapToPhoneNumber(null, getValue());
        if (phoneFilter.isSuccess()) {
            phoneNumber = phoneUtil.format(phoneFilter.getFilteredValue(), currentFormat);
        }
        
        return phoneNumber;
    }

    @Override
    public void setRawValue(Object object) {
        super.setRawValue(object);
        // Revalidates with an empty property map on every assignment and stores the parsed map
        // only on success, so getValue stays in step with the latest raw input.
        ValidationResult.Filter<Map<String, String>> filter = validate(null, new HashMap<Property, Object>());
        setValue(filter.isSuccess()? filter.getFilteredValue() : null);
    }

    private ValidationResult.Filter<Phonenumber.PhoneNumber> mapToPhoneNumber(String propertyName, Map<String, String> map) {
        ValidationResult.Filter<Phonenumber.PhoneNumber> resultFilter = new ValidationResult.Filter<>();

        // Both keys must be present and their values must stringify to non-null; otherwise the
        // result is a FORMAT failure.
        if (map != null && map.containsKey("cc") && map.containsKey("subscriber")) {
            String cc = TextUtils.stringify(map.get("cc"));
            String nationalNumber = TextUtils.stringify(map.get("subscriber"));
            if (cc != null && nationalNumber != null) {
                try {
                    resultFilter.setFilteredValue(new Phonenumber.PhoneNumber()
                            .setCountryCode(Integer.parseInt(normalizePhoneNumber(cc)))
                            .setNationalNumber(Long.parseLong(normalizePhoneNumber(nationalNumber)))
                    );
                } catch(NumberFormatException e) {
                    // Thrown when a part has no digits left after normalization, or when the
                    // digits overflow int or long.
                    resultFilter.fail(propertyName, Property.FORMAT);
                }
            } else {
                resultFilter.fail(propertyName, Property.FORMAT);
            }
        } else {
            resultFilter.fail(propertyName, Property.FORMAT);
        }

        return resultFilter;
    }

    private String normalizePhoneNumber(String input) {
        String number = null;
        if (input != null) {
            number = PhoneNumberUtil.normalizeDigitsOnly(input);
        }
        return number;
    }

    @Override
    public Object getValueForSerialization() {
        Object value = getValue();
        if (value == null) {
            // When parsing failed, the raw input is serialized as given instead of being dropped.
            value = getRawValue();
        }
        return value;
    }

    public void setDefaultRegionFromCountryCode(String countryCode) {
        // A null code falls back to "+1", which normalizes to 1 and maps to region "US"; a code
        // such as "44" maps to "GB". Text with no digits makes Integer.parseInt throw
        // NumberFormatException to the caller.
        mDefaultRegion = PhoneNumberUtil.getInstance().getRegionCodeForCountryCode(Integer.parseInt(normalizePhoneNumber(countryCode == null? mDefaultCountryCode : countryCode)));
    }
}
