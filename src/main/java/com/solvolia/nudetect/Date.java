/*
 * Holds a Calendar that can be set from either a Calendar or a date string. Strings are parsed
 * strictly against one or more compact digit patterns, and the value is formatted back with one
 * such pattern. The validation options map is instance state shared by validate, setRawValue and
 * getValueForSerialization. validate replaces its contents, setRawValue re-validates with a copy
 * of it, and serialization picks its pattern from the FORMAT entry. A raw value that cannot be
 * parsed leaves the stored Calendar null.
 */
package com.solvolia.nudetect;

import com.solvolia.nudetect.internal.AbstractCustomConvertible;
import com.solvolia.nudetect.internal.TextUtils;
import com.solvolia.nudetect.internal.validator.ValidationResult;
import com.solvolia.nudetect.internal.validator.library.Property;

import java.text.ParseException;
import java.text.ParsePosition;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Represents a date value, defaulting to "yyyyMMdd" pattern when serialized
 */
public final class Date extends AbstractCustomConvertible<Calendar> {
    /**
     * Holds the last options passed to validate. Its FORMAT entry decides both which patterns
     * setRawValue accepts and which pattern getValueForSerialization writes.
     */
    private final Map<Property, Object> mValidationOptions = new HashMap<Property, Object>();

    /**
     * Default constructor
     */
    public Date() {

    }

    /**
     * Creates a new instance of the Date class by parsing the string value
     */
    public Date(final String value) {
        // Goes through setRawValue, so the string is parsed at once, while the options map is
        // still empty.
        setRawValue(value);
    }

    /**
     * Creates a new instance of the Date class using a date value
     */
    public Date(final Calendar value) {
        setRawValue(value);
    }

    /**
     * Returns the internal Calendar object serialized with the defined format. Setting this value instantiates
     * a new Calendar object from its parsed value
     */
    public String getDate() {
        // Formats the stored Calendar with the pattern chosen from the current FORMAT option.
        // Without a Calendar it uses the parent's serialization value.
        return getValueForSerialization().toString();
    }

    public void setDate(final String value) {
        setRawValue(value);
    }

    @Override
    public ValidationResult.Filter<Calendar> validate(final String context, final Map<Property, Object> options) {
        // Clearing before copying makes the given options replace the previous ones entirely. A
        // null options map leaves the map empty.
        mValidationOptions.clear();

        if (options != null) {
            mValidationOptions.putAll(options);
        }

        final ValidationResult.Filter<Calendar> result = new ValidationResult.Filter<Calendar>();
        final Object obj = getRawValue();
        // A Calendar raw value is accepted as it is, with no format check. Only non-Calendar
        // values are parsed.
        final Calendar possibleCalendar = obj instanceof Calendar ? (Calendar)obj : null;

        if (possibleCalendar != null) {
            result.setFilteredValue(possibleCalendar);
        } else {
            final String raw = TextUtils.stringify(getRawValue());

            if (!TextUtils.isEmpty(raw)) {
                boolean parsed = false;
                // Candidate patterns are the single pattern named by FORMAT or, when FORMAT
                // stringifies to null, four patterns from longest to shortest.
                final List<String> validFormats = getValidFormats(TextUtils.stringify(mValidationOptions.get(Property.FORMAT)));
                // A single Calendar in the default time zone receives the first successful parse.
                final Calendar parsedDate = Calendar.getInstance();

                SimpleDateFormat format;
                for (final String formatString : validFormats) {
                    try {
                        format = new SimpleDateFormat(formatString);
                        // Strict mode rejects out-of-range fields, such as a month of 13, instead
                        // of rolling them over into the next year.
                        format.setLenient(false);
                        final ParsePosition position = new ParsePosition(0);
                        final java.util.Date date = format.parse(raw, position);
                        // Requiring the parse position to reach the end rejects trailing
                        // characters. With the four default patterns, a valid 8-digit value fails
                        // the 14-digit and 12-digit patterns and is taken by yyyyMMdd.
                        if (date == null || position.getIndex() != raw.length()) {
                            // A null result and leftover input both become the same exception, so
                            // the loop simply moves on to the next pattern.
                            throw new ParseException(raw, position.getErrorIndex());
                        }
                        parsedDate.setTime(date);

                        parsed = true;

                        result.setFilteredValue(parsedDate);
                        // The first pattern that matches the whole string wins.
                        break;
                    } catch (final ParseException e) {
                        // unable to parse
                    }
                }

                if (!parsed) {
                    // Failures are reported against the stored options map, which now holds the
                    // same entries as the options argument.
                    result.fail(context, mValidationOptions, Property.FORMAT);
                }

            } else {
                // An empty string reports only ALLOW_EMPTY.
                result.fail(context, mValidationOptions, Property.ALLOW_EMPTY);
            }
        }

        return result;
    }

    @Override
    public void setRawValue(Object rawObject) {
        super.setRawValue(rawObject);

        // Passes a copy because validate clears mValidationOptions first. Handing it the field
        // itself would erase the FORMAT option before it is read.
        final ValidationResult.Filter<Calendar> result = validate(null, new HashMap<Property, Object>(mValidationOptions));

        // A failed parse stores null, while the raw value stays as it was supplied.
        setValue(result.isSuccess() ? result.getFilteredValue() : null);
    }

    @Override
    public Object getValueForSerialization() {
        final Object result;
        final Calendar calendar = getValue();

        if (calendar == null) {
            result = super.getValueForSerialization();
        } else {
            final String sFormat = TextUtils.stringify(mValidationOptions.get(Property.FORMAT));
            // Missing or unrecognised FORMAT values fall back to yyyyMMdd.
            final String formatString = normalizeFormat(sFormat);

            final SimpleDateFormat format = new SimpleDateFormat(formatString);

            result = format.format(calendar.getTime());
        }

        return result;
    }

    @Override
    public boolean equals(final Object obj) {
        if (this == obj) {
            return true;
        } else if (obj == null || getClass() != obj.getClass()) {
            return false;
        }

        final Date that = (Date)obj;
        final Calendar thatValue = that.getValue();
        final Calendar thisValue = getValue();
        final boolean result;

        // When either side lacks a Calendar, the serialized forms decide. If either of those is
        // null, the two are equal only when both Calendars are null.
        if (thisValue == null || thatValue == null) {
            final Object thatSerialized = that.getValueForSerialization();
            final Object thisSerialized = getValueForSerialization();

            if (thatSerialized != null && thisSerialized != null) {
                result = thisSerialized.equals(thatSerialized);
            } else {
                // fall back to comparing the calendar references
                result = thisValue == thatValue;
            }
        } else {
            // Calendar.compareTo compares instants only, so two Calendars for the same moment in
            // different time zones count as equal.
            result = thisValue.compareTo(thatValue) == 0;
        }

        return result;
    }

    @Override
    public int hashCode() {
        return super.hashCode();
    }

    private String normalizeFormat(final String format) {
        // Lowercasing lets callers name the pattern in any case. The switch then restores the case
        // that SimpleDateFormat needs, where MM is month and mm is minute.
        final String sFormat = format == null ? "" : format.toLowerCase();
        final String formatString;

        switch (sFormat) {
            case "yymm":
                formatString = "yyMM";
                break;

            case "yyyymmdd":
                formatString = "yyyyMMdd";
                break;

            case "yyyymmddhhmm":
                formatString = "yyyyMMddHHmm";
                break;

            case "yyyymmddhhmmss":
                formatString = "yyyyMMddHHmmss";
                break;

            default:
                formatString = "yyyyMMdd";
                break;
        }
        return formatString;
    }

    private List<String> getValidFormats(final String format) {
        final List<String> result = new ArrayList<>();

        if (format == null)
        {
            // Tried longest first, and the first pattern that consumes the whole string wins.
            result.add("yyyyMMddHHmmss");
            result.add("yyyyMMddHHmm");
            result.add("yyyyMMdd");
            result.add("yyMM");
        }
        else
        {
            result.add(normalizeFormat(format));
        }

        return result;
    }

    @Override
    public Property[] getAllowedProperties()
    {
        // FORMAT is the only option this type declares as allowed.
        return new Property[] { Property.FORMAT };
    }
}
