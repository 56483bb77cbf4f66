package com.solvolia.nudetect;

import com.solvolia.nudetect.internal.AbstractEnumerable;
import com.solvolia.nudetect.internal.TextUtils;

import java.util.Collection;
import java.util.HashMap;
import java.util.Map;

/**
 * this class is extended from AbstractEnumerable (internal lib)
 * Yes/No flag.
 */
public final class BooleanYesNo extends AbstractEnumerable<BooleanYesNo>
{

    /**
     * Store in memory a map of all current values and subclasses of type BooleanYesNo.
     */
    private static final Map<String, BooleanYesNo> SVALUES = new HashMap<String, BooleanYesNo>();

    /**
     * Yes.
     */
    public static final BooleanYesNo YES = new BooleanYesNo("Y", true);

    /**
     * No.
     */
    public static final BooleanYesNo NO = new BooleanYesNo("N", true);

    /**
     * Constructor. Registered values are stored in the known values map.
     *
     * @param value              the value.
     * @param allowInstantiation whether the value is registered.
     */
    private BooleanYesNo(String value, boolean allowInstantiation)
    {
        super(value, SVALUES, allowInstantiation);
        if (allowInstantiation)
        {
            SVALUES.put(value, this);
        }
    }

    /**
     * Finds the value of the BooleanYesNo that matches the parameter. Throws IllegalArgumentException if no match is found.
     *
     * @param value String to compare with.
     * @return BooleanYesNo value.
     */
    public static BooleanYesNo fromString(String value)
    {
        if (!SVALUES.containsKey(value))
        {
            throw new IllegalArgumentException("value is not a valid BooleanYesNo value.");
        }
        else
        {
            return SVALUES.get(value);
        }
    }

    /**
     * Find the BooleanYesNo value to string.
     * <p>This is a safe version of the stringCode method. Converts the first parameter into a string and tries to match it with a value.
     *
     * @param value object to convert to string
     * @return BooleanYesNo value, an unregistered instance if no match is found, null if value is null.
     */
    public static BooleanYesNo fromObject(Object value)
    {
        if ((value == null) || SVALUES.containsKey(TextUtils.stringify(value)))
        {
            return SVALUES.get(TextUtils.stringify(value));
        }

        return new BooleanYesNo(TextUtils.stringify(value), false);
    }

    /**
     * Retrieves a collection containing all of the BooleanYesNo values.
     *
     * @return Collection containing all BooleanYesNo values.
     */
    public static Collection<BooleanYesNo> values()
    {
        return SVALUES.values();
    }
}
