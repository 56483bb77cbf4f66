package com.solvolia.nudetect;

import com.solvolia.nudetect.internal.AbstractEnumerable;
import com.solvolia.nudetect.internal.TextUtils;

import java.util.Collection;
import java.util.HashMap;
import java.util.Map;

/**
 * WhitelistStatus Class extended from AbstractEnumerable (internal lib).
 *
 * Enumerated type for the whitelisting status of the 3DS Requestor (whiteListStatus).
 * <p>A single valued enum whose value can be any value defined in spec.
 */
public final class WhitelistStatus extends AbstractEnumerable<WhitelistStatus>
{
    /**
     * Store in memory a map of all current values and subclasses of type WhitelistStatus.
     */
    private static final Map<String, WhitelistStatus> SVALUES = new HashMap<String, WhitelistStatus>();

    /**
     * 3DS Requestor is whitelisted by cardholder.
     */
    public static final WhitelistStatus WHITELISTED = new WhitelistStatus("Y", true);
    /**
     * 3DS Requestor is not whitelisted by cardholder.
     */
    public static final WhitelistStatus NOT_WHITELISTED = new WhitelistStatus("N", true);
    /**
     * Not eligible as determined by issuer.
     */
    public static final WhitelistStatus NOT_ELIGIBLE = new WhitelistStatus("E", true);
    /**
     * Pending confirmation by cardholder.
     */
    public static final WhitelistStatus PENDING = new WhitelistStatus("P", true);
    /**
     * Cardholder rejected.
     */
    public static final WhitelistStatus REJECTED = new WhitelistStatus("R", true);
    /**
     * Whitelist status unknown, unavailable, or does not apply.
     */
    public static final WhitelistStatus UNKNOWN = new WhitelistStatus("U", true);

    /**
     * Constructor. Registered values are stored in the known values map.
     *
     * @param value              the value.
     * @param allowInstantiation whether the value is registered.
     */
    private WhitelistStatus(String value, boolean allowInstantiation)
    {
        super(value, SVALUES, allowInstantiation);
        if (allowInstantiation)
        {
            SVALUES.put(value, this);
        }
    }

    /**
     * Finds the value of the WhitelistStatus that matches the parameter. Throws IllegalArgumentException if no match is found.
     *
     * @param value String to compare with.
     * @return WhitelistStatus value.
     */
    public static WhitelistStatus fromString(String value)
    {
        if (!SVALUES.containsKey(value))
        {
            throw new IllegalArgumentException("value is not a valid WhitelistStatus value.");
        }
        else
        {
            return SVALUES.get(value);
        }
    }

    /**
     * Find the WhitelistStatus value to string.
     * <p>This is a safe version of the stringCode method. Converts the first parameter into a string and tries to match it with a value.
     *
     * @param value object to convert to string
     * @return WhitelistStatus value, an unregistered instance if no match is found, null if value is null.
     */
    public static WhitelistStatus fromObject(Object value)
    {
        if ((value == null) || SVALUES.containsKey(TextUtils.stringify(value)))
        {
            return SVALUES.get(TextUtils.stringify(value));
        }

        return new WhitelistStatus(TextUtils.stringify(value), false);
    }

    /**
     * Retrieves a collection containing all of the WhitelistStatus values.
     *
     * @return Collection containing all WhitelistStatus values.
     */
    public static Collection<WhitelistStatus> values()
    {
        return SVALUES.values();
    }
}
