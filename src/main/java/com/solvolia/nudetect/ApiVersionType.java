package com.solvolia.nudetect;

import com.solvolia.nudetect.internal.AbstractEnumerable;
import com.solvolia.nudetect.internal.TextUtils;

import java.util.Collection;
import java.util.HashMap;
import java.util.Map;

/**
 * API version type.
 */
public final class ApiVersionType extends AbstractEnumerable<ApiVersionType>
{
    private static final Map<String, ApiVersionType> SVALUES = new HashMap<String, ApiVersionType>();

    /**
     * Version 1.
     */
    public static final ApiVersionType V1 = new ApiVersionType("V1", true);

    /**
     * Version 2.
     */
    public static final ApiVersionType V2 = new ApiVersionType("V2", true);

    /**
     * Constructor. Registered values are stored in the known values map.
     *
     * @param value              the value.
     * @param allowInstantiation whether the value is registered.
     */
    private ApiVersionType(String value, boolean allowInstantiation)
    {
        super(value, SVALUES, allowInstantiation);
        if (allowInstantiation)
        {
            SVALUES.put(value, this);
        }
    }

    /**
     * Find the ApiVersionType value from a string.
     * <p>
     * Exactly compares the string passed with the string code of each ApiVersionType value.
     *
     * @param value String to compare with
     * @return ApiVersionType value that matches the parameter
     * @throws IllegalArgumentException if the value is not found.
     */
    public static ApiVersionType fromString(String value)
    {
        if (!SVALUES.containsKey(value))
        {
            throw new IllegalArgumentException("value is not a valid ApiVersionType value.");
        }

        return SVALUES.get(value);
    }

    /**
     * Find the ApiVersionType value to string.
     * <p>
     * This is a safe version of the stringCode method.
     * Converts the parameter into a string and tries to match it with a value.
     *
     * @param value object to convert to string
     * @return ApiVersionType value if there is a match, an unregistered instance if not, null if value is null
     */
    public static ApiVersionType fromObject(Object value)
    {
        if ((value == null) || SVALUES.containsKey(TextUtils.stringify(value)))
        {
            return SVALUES.get(TextUtils.stringify(value));
        }

        return new ApiVersionType(TextUtils.stringify(value), false);
    }

    /**
     * Retrieves a collection containing all of the ApiVersionType values.
     *
     * @return Collection containing all ApiVersionType values
     */
    public static Collection<ApiVersionType> values()
    {
        return SVALUES.values();
    }
}
