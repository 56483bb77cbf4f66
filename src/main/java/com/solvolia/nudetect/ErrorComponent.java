/*
 * Holds the four one-letter component codes as enum-like constants, registered in a static map as
 * each is created. fromString resolves only registered letters and throws otherwise. fromObject
 * returns the registered constant, null for null, or a new unregistered instance for any other
 * value.
 */
package com.solvolia.nudetect;

import com.solvolia.nudetect.internal.AbstractEnumerable;
import com.solvolia.nudetect.internal.TextUtils;

import java.util.Collection;
import java.util.HashMap;
import java.util.Map;

/**
 * Indicates the component that identified the error.
 * <ul>
 * <li><strong>C</strong> = 3-D Secure SDK</li>
 * <li><strong>S</strong> = 3-D Secure Server</li>
 * <li><strong>D</strong> = Directory Server</li>
 * <li><strong>A</strong> = Access Control Server</li>
 * </ul>
 */
public final class ErrorComponent
        extends AbstractEnumerable<ErrorComponent>
{
    /**
     * Must precede the constants, because static initialization runs in text order and the
     * constructor writes into this map.
     */
    private static final Map<String, ErrorComponent> SVALUES = new HashMap<>();

    /**
     * 3-D Secure SDK
     */
    public static final ErrorComponent THREEDS_SDK = new ErrorComponent("C", true);
    /**
     * 3-D Secure Server
     */
    public static final ErrorComponent THREEDS_SERVER = new ErrorComponent("S", true);
    /**
     * Directory Server
     */
    public static final ErrorComponent DS = new ErrorComponent("D", true);
    /**
     * Access Control Server
     */
    public static final ErrorComponent ACS = new ErrorComponent("A", true);

    private ErrorComponent(String value, boolean known)
    {
        super(value, SVALUES, known);
        if (known)
        {
            // Only known instances are stored, so instances made by fromObject never join the
            // registry or appear in values().
            SVALUES.put(value, this);
        }
    }

    /**
     * Gets an instance of {@code ErrorComponent} for the passed in parameter value.
     *
     * @param value A string/object that represents an instance of {@code ErrorComponent}.
     * @return An instance of {@code ErrorComponent} for the passed in parameter value.
     */
    public static ErrorComponent fromString(String value)
    {
        // Case and whitespace matter. "C" resolves to THREEDS_SDK, while "c" or "C " throws
        // IllegalArgumentException.
        if (!SVALUES.containsKey(value))
        {
            throw new IllegalArgumentException("value is not a valid ErrorComponent value.");
        }

        return SVALUES.get(value);
    }

    /**
     * Same as {@link #fromString} but accepts an object instead.
     *
     * @param value A string/object that represents an instance of {@code ErrorComponent}.
     * @return An instance of {@code ErrorComponent} for the passed in parameter value.
     * @see #fromString
     */
    public static ErrorComponent fromObject(Object value)
    {
        // Lookup uses equals against String keys, so a Character 'C' does not match "C". It takes
        // this branch and produces a new unregistered instance instead of THREEDS_SDK.
        if (value != null && !SVALUES.containsKey(TextUtils.stringify(value)))
        {
            return new ErrorComponent(TextUtils.stringify(value), false);
        }
        else
        {
            return SVALUES.get(TextUtils.stringify(value));
        }
    }

    /**
     * Gets all the known values of the enumerable type.
     *
     * @return A collection of values of the enumerable type.
     */
    public static java.util.Collection<ErrorComponent> values()
    {
        // A live view backed by the registry map, with unspecified order.
        return SVALUES.values();
    }
}
