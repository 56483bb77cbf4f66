package com.solvolia.nudetect;

import com.solvolia.nudetect.internal.AbstractEnumerable;
import com.solvolia.nudetect.internal.TextUtils;

import java.util.Collection;
import java.util.HashMap;
import java.util.Map;

/**
 * ACSInterface Class extended from AbstractEnumerable (internal lib).
 *
 * Enumerated type for possible Access Control Server (ACS) User Interface type.
 * <p>A single valued enum whose value can be any value defined in spec.
 */
public final class ACSInterface extends AbstractEnumerable<ACSInterface>
{
    /**
     * Store in memory a map of all current values and subclasses of type ACSInterface.
     */
    private static final Map<String, ACSInterface> SVALUES = new HashMap<String, ACSInterface>();

    /**
     * Native.
     */
    public static final ACSInterface NATIVE_UI = new ACSInterface("01", true);
    /**
     * Html.
     */
    public static final ACSInterface HTML_UI = new ACSInterface("02", true);
    /**
     * Both.
     */
    public static final ACSInterface BOTH = new ACSInterface("03", true);

    /**
     * Constructor. Registered values are stored in the known values map.
     *
     * @param value              the value.
     * @param allowInstantiation whether the value is registered.
     */
    private ACSInterface(String value, boolean allowInstantiation)
    {
        super(value, SVALUES, allowInstantiation);
        if (allowInstantiation)
        {
            SVALUES.put(value, this);
        }
    }

    /**
     * Finds the value of the ACSInterface that matches the parameter. Throws IllegalArgumentException if no match is found.
     *
     * @param value String to compare with.
     * @return ACSInterface value.
     */
    public static ACSInterface fromString(String value)
    {
        if (!SVALUES.containsKey(value))
        {
            throw new IllegalArgumentException("value is not a valid ACSInterface value.");
        }
        else
        {
            return SVALUES.get(value);
        }
    }

    /**
     * Find the ACSInterface value to string.
     * <p>This is a safe version of the stringCode method. Converts the first parameter into a string and tries to match it with a value.
     *
     * @param value object to convert to string
     * @return ACSInterface value, an unregistered instance if no match is found, null if value is null.
     */
    public static ACSInterface fromObject(Object value)
    {
        if ((value == null) || SVALUES.containsKey(TextUtils.stringify(value)))
        {
            return SVALUES.get(TextUtils.stringify(value));
        }

        return new ACSInterface(TextUtils.stringify(value), false);
    }

    /**
     * Retrieves a collection containing all of the ACSInterface values.
     *
     * @return Collection containing all ACSInterface values.
     */
    public static Collection<ACSInterface> values()
    {
        return SVALUES.values();
    }
}
