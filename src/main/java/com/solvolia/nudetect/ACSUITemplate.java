package com.solvolia.nudetect;

import com.solvolia.nudetect.internal.AbstractEnumerable;
import com.solvolia.nudetect.internal.TextUtils;

import java.util.Collection;
import java.util.HashMap;
import java.util.Map;

/**
 * Enumerated type for possible Access Control Server (ACS) User Interface (UI) Template type.
 * <p>
 * Specific values for the enum can be assigned from what is defined in the specification.
 * <p>
 * Reserved: values 80 to 99
 */
public final class ACSUITemplate extends AbstractEnumerable<ACSUITemplate>
{
    private static final Map<String, ACSUITemplate> SVALUES = new HashMap<String, ACSUITemplate>();

    /**
     * Text.
     */
    public static final ACSUITemplate TEXT = new ACSUITemplate("01", true);
    /**
     * Single Select.
     */
    public static final ACSUITemplate SINGLE_SELECT = new ACSUITemplate("02", true);
    /**
     * Multi-Select.
     */
    public static final ACSUITemplate MULTI_SELECT = new ACSUITemplate("03", true);
    /**
     * OOB.
     */
    public static final ACSUITemplate OOB = new ACSUITemplate("04", true);
    /**
     * HTML Other.
     */
    public static final ACSUITemplate HTML_OTHER = new ACSUITemplate("05", true);

    /**
     * Reserved value.
     */
    public static final ACSUITemplate RESERVED80 = new ACSUITemplate("80", true);
    /**
     * Reserved value.
     */
    public static final ACSUITemplate RESERVED81 = new ACSUITemplate("81", true);
    /**
     * Reserved value.
     */
    public static final ACSUITemplate RESERVED82 = new ACSUITemplate("82", true);
    /**
     * Reserved value.
     */
    public static final ACSUITemplate RESERVED83 = new ACSUITemplate("83", true);
    /**
     * Reserved value.
     */
    public static final ACSUITemplate RESERVED84 = new ACSUITemplate("84", true);
    /**
     * Reserved value.
     */
    public static final ACSUITemplate RESERVED85 = new ACSUITemplate("85", true);
    /**
     * Reserved value.
     */
    public static final ACSUITemplate RESERVED86 = new ACSUITemplate("86", true);
    /**
     * Reserved value.
     */
    public static final ACSUITemplate RESERVED87 = new ACSUITemplate("87", true);
    /**
     * Reserved value.
     */
    public static final ACSUITemplate RESERVED88 = new ACSUITemplate("88", true);
    /**
     * Reserved value.
     */
    public static final ACSUITemplate RESERVED89 = new ACSUITemplate("89", true);
    /**
     * Reserved value.
     */
    public static final ACSUITemplate RESERVED90 = new ACSUITemplate("90", true);
    /**
     * Reserved value.
     */
    public static final ACSUITemplate RESERVED91 = new ACSUITemplate("91", true);
    /**
     * Reserved value.
     */
    public static final ACSUITemplate RESERVED92 = new ACSUITemplate("92", true);
    /**
     * Reserved value.
     */
    public static final ACSUITemplate RESERVED93 = new ACSUITemplate("93", true);
    /**
     * Reserved value.
     */
    public static final ACSUITemplate RESERVED94 = new ACSUITemplate("94", true);
    /**
     * Reserved value.
     */
    public static final ACSUITemplate RESERVED95 = new ACSUITemplate("95", true);
    /**
     * Reserved value.
     */
    public static final ACSUITemplate RESERVED96 = new ACSUITemplate("96", true);
    /**
     * Reserved value.
     */
    public static final ACSUITemplate RESERVED97 = new ACSUITemplate("97", true);
    /**
     * Reserved value.
     */
    public static final ACSUITemplate RESERVED98 = new ACSUITemplate("98", true);
    /**
     * Reserved value.
     */
    public static final ACSUITemplate RESERVED99 = new ACSUITemplate("99", true);

    /**
     * Constructor. Registered values are stored in the known values map.
     *
     * @param value              the value.
     * @param allowInstantiation whether the value is registered.
     */
    private ACSUITemplate(String value, boolean allowInstantiation)
    {
        super(value, SVALUES, allowInstantiation);
        if (allowInstantiation)
        {
            SVALUES.put(value, this);
        }
    }

    /**
     * Find the ACSUITemplate value from a string.
     * <p>
     * Exactly compares the string passed with the string code of each ACSUITemplate value.
     *
     * @param value String to compare with
     * @return ACSUITemplate value that matches the parameter
     * @throws IllegalArgumentException if the value is not found.
     */
    public static ACSUITemplate fromString(String value)
    {
        if (!SVALUES.containsKey(value))
        {
            throw new IllegalArgumentException("value is not a valid ACSUITemplate value.");
        }

        return SVALUES.get(value);
    }

    /**
     * Find the ACSUITemplate value to string.
     * <p>
     * This is a safe version of the stringCode method.
     * Converts the parameter into a string and tries to match it with a value.
     *
     * @param value object to convert to string
     * @return ACSUITemplate value if there is a match, an unregistered instance if not, null if value is null
     */
    public static ACSUITemplate fromObject(Object value)
    {
        if ((value == null) || SVALUES.containsKey(TextUtils.stringify(value)))
        {
            return SVALUES.get(TextUtils.stringify(value));
        }

        return new ACSUITemplate(TextUtils.stringify(value), false);
    }

    /**
     * Retrieves a collection containing all of the ACSUITemplate values.
     *
     * @return Collection containing all ACSUITemplate values
     */
    public static Collection<ACSUITemplate> values()
    {
        return SVALUES.values();
    }
}
