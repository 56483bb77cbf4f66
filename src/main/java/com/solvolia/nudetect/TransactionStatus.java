package com.solvolia.nudetect;

import com.solvolia.nudetect.internal.AbstractEnumerable;
import com.solvolia.nudetect.internal.TextUtils;

import java.util.Collection;
import java.util.HashMap;
import java.util.Map;

/**
 * TransactionStatus Class extended from AbstractEnumerable (internal lib).
 *
 * Enumerated type for the 3-D Secure transaction status (transStatus).
 * <p>A single valued enum whose value can be any value defined in spec.
 */
public final class TransactionStatus extends AbstractEnumerable<TransactionStatus>
{
    /**
     * Store in memory a map of all current values and subclasses of type TransactionStatus.
     */
    private static final Map<String, TransactionStatus> SVALUES = new HashMap<String, TransactionStatus>();

    /**
     * Authentication verification successful.
     */
    public static final TransactionStatus SUCCESS = new TransactionStatus("Y", true);
    /**
     * Not authenticated or account not verified; transaction denied.
     */
    public static final TransactionStatus NOT_AUTHENTICATED = new TransactionStatus("N", true);
    /**
     * Authentication or account verification could not be performed.
     */
    public static final TransactionStatus UNABLE_TO_AUTHENTICATE = new TransactionStatus("U", true);
    /**
     * Attempts processing performed; not authenticated or verified, but a proof of attempt is provided.
     */
    public static final TransactionStatus ATTEMPTED = new TransactionStatus("A", true);
    /**
     * Challenge required; additional authentication is required.
     */
    public static final TransactionStatus CHALLENGE_REQUIRED = new TransactionStatus("C", true);
    /**
     * Challenge required; decoupled authentication confirmed.
     */
    public static final TransactionStatus DECOUPLED = new TransactionStatus("D", true);
    /**
     * Authentication or account verification rejected.
     */
    public static final TransactionStatus REJECTED = new TransactionStatus("R", true);
    /**
     * Informational only; 3DS Requestor challenge preference acknowledged.
     */
    public static final TransactionStatus INFORMATIONAL = new TransactionStatus("I", true);

    /**
     * Constructor. Registered values are stored in the known values map.
     *
     * @param value              the value.
     * @param allowInstantiation whether the value is registered.
     */
    private TransactionStatus(String value, boolean allowInstantiation)
    {
        super(value, SVALUES, allowInstantiation);
        if (allowInstantiation)
        {
            SVALUES.put(value, this);
        }
    }

    /**
     * Finds the value of the TransactionStatus that matches the parameter. Throws IllegalArgumentException if no match is found.
     *
     * @param value String to compare with.
     * @return TransactionStatus value.
     */
    public static TransactionStatus fromString(String value)
    {
        if (!SVALUES.containsKey(value))
        {
            throw new IllegalArgumentException("value is not a valid TransactionStatus value.");
        }
        else
        {
            return SVALUES.get(value);
        }
    }

    /**
     * Find the TransactionStatus value to string.
     * <p>This is a safe version of the stringCode method. Converts the first parameter into a string and tries to match it with a value.
     *
     * @param value object to convert to string
     * @return TransactionStatus value, an unregistered instance if no match is found, null if value is null.
     */
    public static TransactionStatus fromObject(Object value)
    {
        if ((value == null) || SVALUES.containsKey(TextUtils.stringify(value)))
        {
            return SVALUES.get(TextUtils.stringify(value));
        }

        return new TransactionStatus(TextUtils.stringify(value), false);
    }

    /**
     * Retrieves a collection containing all of the TransactionStatus values.
     *
     * @return Collection containing all TransactionStatus values.
     */
    public static Collection<TransactionStatus> values()
    {
        return SVALUES.values();
    }
}
