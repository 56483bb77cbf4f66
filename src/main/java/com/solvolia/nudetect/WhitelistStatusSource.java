package com.solvolia.nudetect;

import com.solvolia.nudetect.internal.AbstractEnumerable;
import com.solvolia.nudetect.internal.TextUtils;

import java.util.Collection;
import java.util.HashMap;
import java.util.Map;

/**
 * WhitelistStatusSource Class extended from AbstractEnumerable (internal lib).
 *
 * Enumerated type for the system that set the whitelist status (whiteListStatusSource).
 * <p>A single valued enum whose value can be any value defined in spec.
 */
public final class WhitelistStatusSource extends AbstractEnumerable<WhitelistStatusSource>
{
    /**
     * Store in memory a map of all current values and subclasses of type WhitelistStatusSource.
     */
    private static final Map<String, WhitelistStatusSource> SVALUES = new HashMap<String, WhitelistStatusSource>();

    /**
     * 3DS Server.
     */
    public static final WhitelistStatusSource THREE_DS_SERVER = new WhitelistStatusSource("01", true);
    /**
     * Directory Server.
     */
    public static final WhitelistStatusSource DS = new WhitelistStatusSource("02", true);
    /**
     * Access Control Server.
     */
    public static final WhitelistStatusSource ACS = new WhitelistStatusSource("03", true);

    /**
     * Constructor. Registered values are stored in the known values map.
     *
     * @param value              the value.
     * @param allowInstantiation whether the value is registered.
     */
    private WhitelistStatusSource(String value, boolean allowInstantiation)
    {
        super(value, SVALUES, allowInstantiation);
        if (allowInstantiation)
        {
            SVALUES.put(value, this);
        }
    }

    /**
     * Finds the value of the WhitelistStatusSource that matches the parameter. Throws IllegalArgumentException if no match is found.
     *
     * @param value String to compare with.
     * @return WhitelistStatusSource value.
     */
    public static WhitelistStatusSource fromString(String value)
    {
        if (!SVALUES.containsKey(value))
        {
            throw new IllegalArgumentException("value is not a valid WhitelistStatusSource value.");
        }
        else
        {
            return SVALUES.get(value);
        }
    }

    /**
     * Find the WhitelistStatusSource value to string.
     * <p>This is a safe version of the stringCode method. Converts the first parameter into a string and tries to match it with a value.
     *
     * @param value object to convert to string
     * @return WhitelistStatusSource value, an unregistered instance if no match is found, null if value is null.
     */
    public static WhitelistStatusSource fromObject(Object value)
    {
        if ((value == null) || SVALUES.containsKey(TextUtils.stringify(value)))
        {
            return SVALUES.get(TextUtils.stringify(value));
        }

        return new WhitelistStatusSource(TextUtils.stringify(value), false);
    }

    /**
     * Retrieves a collection containing all of the WhitelistStatusSource values.
     *
     * @return Collection containing all WhitelistStatusSource values.
     */
    public static Collection<WhitelistStatusSource> values()
    {
        return SVALUES.values();
    }
}
