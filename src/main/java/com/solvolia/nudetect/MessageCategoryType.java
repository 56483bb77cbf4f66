/*
 * Represents the 3DS message category codes as enum-like constants keyed by two-digit strings.
 * Each constant adds itself to a static registry as the class initializes. fromString returns a
 * registered constant or throws, and fromObject falls back to a new unregistered instance for
 * unlisted values. Besides "01" and "02", every code from "80" through "99" is registered, so all
 * of them count as known.
 */
package com.solvolia.nudetect;

import com.solvolia.nudetect.internal.AbstractEnumerable;
import com.solvolia.nudetect.internal.TextUtils;

import java.util.Collection;
import java.util.HashMap;
import java.util.Map;

/**
 * The type of 3DS Message.
 */
public final class MessageCategoryType
        extends AbstractEnumerable<MessageCategoryType>
{
    /**
     * Declared before the constants because static fields initialize in text order and each
     * constructor call writes into this map.
     */
    private static final Map<String, MessageCategoryType> SVALUES = new HashMap<>();

    /**
     * Payment Authentication
     */
    public static final MessageCategoryType PA = new MessageCategoryType("01", true);
    /**
     * Non-Payment Authentication message
     */
    public static final MessageCategoryType NPA = new MessageCategoryType("02", true);
    /**
     * Together with the RESERVED constants below, it covers "80" to "99" without gaps. Any of
     * those strings resolves through fromString, while "03" to "79" do not.
     */
    public static final MessageCategoryType MASTERCARD_MESSAGE = new MessageCategoryType("80", true);
    public static final MessageCategoryType RESERVED81 = new MessageCategoryType("81", true);
    public static final MessageCategoryType RESERVED82 = new MessageCategoryType("82", true);
    public static final MessageCategoryType RESERVED83 = new MessageCategoryType("83", true);
    public static final MessageCategoryType RESERVED84 = new MessageCategoryType("84", true);
    public static final MessageCategoryType RESERVED85 = new MessageCategoryType("85", true);
    public static final MessageCategoryType RESERVED86 = new MessageCategoryType("86", true);
    public static final MessageCategoryType RESERVED87 = new MessageCategoryType("87", true);
    public static final MessageCategoryType RESERVED88 = new MessageCategoryType("88", true);
    public static final MessageCategoryType RESERVED89 = new MessageCategoryType("89", true);
    public static final MessageCategoryType RESERVED90 = new MessageCategoryType("90", true);
    public static final MessageCategoryType RESERVED91 = new MessageCategoryType("91", true);
    public static final MessageCategoryType RESERVED92 = new MessageCategoryType("92", true);
    public static final MessageCategoryType RESERVED93 = new MessageCategoryType("93", true);
    public static final MessageCategoryType RESERVED94 = new MessageCategoryType("94", true);
    public static final MessageCategoryType RESERVED95 = new MessageCategoryType("95", true);
    public static final MessageCategoryType RESERVED96 = new MessageCategoryType("96", true);
    public static final MessageCategoryType RESERVED97 = new MessageCategoryType("97", true);
    public static final MessageCategoryType RESERVED98 = new MessageCategoryType("98", true);
    public static final MessageCategoryType RESERVED99 = new MessageCategoryType("99", true);

    /**
     * Only known instances enter the registry. Since fromObject always passes false, its instances
     * never change which codes are recognized.
     */
    private MessageCategoryType(String value, boolean known)
    {
        super(value, SVALUES, known);
        if (known)
        {
            SVALUES.put(value, this);
        }
    }

    /**
     * Gets an instance of {@code MessageCategoryType} for the passed in parameter value.
     *
     * @param value A string/object that represents an instance of {@code MessageCategoryType}.
     * @return An instance of {@code MessageCategoryType} for the passed in parameter value.
     */
    public static MessageCategoryType fromString(String value)
    {
        // Matching uses the exact string. "01" returns PA, but "1" throws because the leading zero
        // is part of the key.
        if (!SVALUES.containsKey(value))
        {
            throw new IllegalArgumentException("value is not a valid MessageCategoryType value.");
        }

        return SVALUES.get(value);
    }

    /**
     * Same as {@link #fromString} but accepts an object instead.
     *
     * @param value A string/object that represents an instance of {@code MessageCategoryType}.
     * @return An instance of {@code MessageCategoryType} for the passed in parameter value.
     * @see #fromString
     */
    public static MessageCategoryType fromObject(Object value)
    {
        // An Integer 1 does not equal the String key "01", so it lands in this branch and yields a
        // new unregistered instance rather than PA.
        if (value != null && !SVALUES.containsKey(TextUtils.stringify(value)))
        {
            return new MessageCategoryType(TextUtils.stringify(value), false);
        }
        else
        {
            // Covers registered keys and null, and for null returns null without throwing.
            return SVALUES.get(TextUtils.stringify(value));
        }
    }

    /**
     * Gets all the known values of the enumerable type.
     *
     * @return A collection of values of the enumerable type.
     */
    public static java.util.Collection<MessageCategoryType> values()
    {
        // A view backed by the registry map rather than a copy. It holds the 22 registered
        // constants in no defined order.
        return SVALUES.values();
    }
}
