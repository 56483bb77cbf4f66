package com.solvolia.nudetect;

import com.solvolia.nudetect.internal.AbstractEnumerable;
import com.solvolia.nudetect.internal.TextUtils;

import java.util.Collection;
import java.util.HashMap;
import java.util.Map;

/**
 * Authentication method to be used in the 3DS authentication.
 * <p>
 * <table>
 * <tbody>
 * <tr><td>01</td> <td>Static</td></tr>
 * <tr><td>02</td> <td>Dynamic</td></tr>
 * <tr><td>03</td> <td>Out-Of-Band</td></tr>
 * <tr><td>04</td> <td>Decoupled</td></tr>
 * <tr><td>80-99</td> <td>Reserved</td></tr>
 * </tbody>
 * </table>
 */
public final class AuthenticationType extends AbstractEnumerable<AuthenticationType>
{
    private static final Map<String, AuthenticationType> SVALUES = new HashMap<String, AuthenticationType>();

    /**
     * Static.
     */
    public static final AuthenticationType STATIC = new AuthenticationType("01", true);
    /**
     * Dynamic.
     */
    public static final AuthenticationType DYNAMIC = new AuthenticationType("02", true);
    /**
     * Out-Of-Band.
     */
    public static final AuthenticationType OOB = new AuthenticationType("03", true);
    /**
     * Decoupled.
     */
    public static final AuthenticationType DECOUPLED = new AuthenticationType("04", true);

    /**
     * Reserved value.
     */
    public static final AuthenticationType RESERVED80 = new AuthenticationType("80", true);
    /**
     * Reserved value.
     */
    public static final AuthenticationType RESERVED81 = new AuthenticationType("81", true);
    /**
     * Reserved value.
     */
    public static final AuthenticationType RESERVED82 = new AuthenticationType("82", true);
    /**
     * Reserved value.
     */
    public static final AuthenticationType RESERVED83 = new AuthenticationType("83", true);
    /**
     * Reserved value.
     */
    public static final AuthenticationType RESERVED84 = new AuthenticationType("84", true);
    /**
     * Reserved value.
     */
    public static final AuthenticationType RESERVED85 = new AuthenticationType("85", true);
    /**
     * Reserved value.
     */
    public static final AuthenticationType RESERVED86 = new AuthenticationType("86", true);
    /**
     * Reserved value.
     */
    public static final AuthenticationType RESERVED87 = new AuthenticationType("87", true);
    /**
     * Reserved value.
     */
    public static final AuthenticationType RESERVED88 = new AuthenticationType("88", true);
    /**
     * Reserved value.
     */
    public static final AuthenticationType RESERVED89 = new AuthenticationType("89", true);
    /**
     * Reserved value.
     */
    public static final AuthenticationType RESERVED90 = new AuthenticationType("90", true);
    /**
     * Reserved value.
     */
    public static final AuthenticationType RESERVED91 = new AuthenticationType("91", true);
    /**
     * Reserved value.
     */
    public static final AuthenticationType RESERVED92 = new AuthenticationType("92", true);
    /**
     * Reserved value.
     */
    public static final AuthenticationType RESERVED93 = new AuthenticationType("93", true);
    /**
     * Reserved value.
     */
    public static final AuthenticationType RESERVED94 = new AuthenticationType("94", true);
    /**
     * Reserved value.
     */
    public static final AuthenticationType RESERVED95 = new AuthenticationType("95", true);
    /**
     * Reserved value.
     */
    public static final AuthenticationType RESERVED96 = new AuthenticationType("96", true);
    /**
     * Reserved value.
     */
    public static final AuthenticationType RESERVED97 = new AuthenticationType("97", true);
    /**
     * Reserved value.
     */
    public static final AuthenticationType RESERVED98 = new AuthenticationType("98", true);
    /**
     * Reserved value.
     */
    public static final AuthenticationType RESERVED99 = new AuthenticationType("99", true);

    /**
     * Constructor. Registered values are stored in the known values map.
     *
     * @param value              the value.
     * @param allowInstantiation whether the value is registered.
     */
    private AuthenticationType(String value, boolean allowInstantiation)
    {
        super(value, SVALUES, allowInstantiation);
        if (allowInstantiation)
        {
            SVALUES.put(value, this);
        }
    }

    /**
     * Find the AuthenticationType value from a string.
     * <p>
     * Exactly compares the string passed with the string code of each AuthenticationType value.
     *
     * @param value String to compare with
     * @return AuthenticationType value that matches the parameter
     * @throws IllegalArgumentException if the value is not found.
     */
    public static AuthenticationType fromString(String value)
    {
        if (!SVALUES.containsKey(value))
        {
            throw new IllegalArgumentException("value is not a valid AuthenticationType value.");
        }

        return SVALUES.get(value);
    }

    /**
     * Find the AuthenticationType value to string.
     * <p>
     * This is a safe version of the stringCode method.
     * Converts the parameter into a string and tries to match it with a value.
     *
     * @param value object to convert to string
     * @return AuthenticationType value if there is a match, an unregistered instance if not, null if value is null
     */
    public static AuthenticationType fromObject(Object value)
    {
        if ((value == null) || SVALUES.containsKey(TextUtils.stringify(value)))
        {
            return SVALUES.get(TextUtils.stringify(value));
        }

        return new AuthenticationType(TextUtils.stringify(value), false);
    }

    /**
     * Retrieves a collection containing all of the AuthenticationType values.
     *
     * @return Collection containing all AuthenticationType values
     */
    public static Collection<AuthenticationType> values()
    {
        return SVALUES.values();
    }
}
