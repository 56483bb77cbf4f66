package com.solvolia.nudetect;

import com.solvolia.nudetect.internal.AbstractEnumerable;
import com.solvolia.nudetect.internal.TextUtils;

import java.util.Collection;
import java.util.HashMap;
import java.util.Map;

/**
 * TransactionReason Class extended from AbstractEnumerable (internal lib).
 *
 * Enumerated type for the reason of the transaction status (transStatusReason).
 * <p>A single valued enum whose value can be any value defined in spec.
 */
public final class TransactionReason extends AbstractEnumerable<TransactionReason>
{
    /**
     * Store in memory a map of all current values and subclasses of type TransactionReason.
     */
    private static final Map<String, TransactionReason> SVALUES = new HashMap<String, TransactionReason>();

    /**
     * Card authentication failed.
     */
    public static final TransactionReason CARD_AUTHENTICATION_FAILED = new TransactionReason("01", true);
    /**
     * Unknown device.
     */
    public static final TransactionReason UNKNOWN_DEVICE = new TransactionReason("02", true);
    /**
     * Unsupported device.
     */
    public static final TransactionReason UNSUPPORTED_DEVICE = new TransactionReason("03", true);
    /**
     * Exceeds authentication frequency limit.
     */
    public static final TransactionReason EXCEEDS_AUTHENTICATION_FREQUENCY_LIMIT = new TransactionReason("04", true);
    /**
     * Expired card.
     */
    public static final TransactionReason EXPIRED_CARD = new TransactionReason("05", true);
    /**
     * Invalid card number.
     */
    public static final TransactionReason INVALID_CARD_NUMBER = new TransactionReason("06", true);
    /**
     * Invalid transaction.
     */
    public static final TransactionReason INVALID_TRANSACTION = new TransactionReason("07", true);
    /**
     * No card record.
     */
    public static final TransactionReason NO_CARD_RECORD = new TransactionReason("08", true);
    /**
     * Security failure.
     */
    public static final TransactionReason SECURITY_FAILURE = new TransactionReason("09", true);
    /**
     * Stolen card.
     */
    public static final TransactionReason STOLEN_CARD = new TransactionReason("10", true);
    /**
     * Suspected fraud.
     */
    public static final TransactionReason SUSPECTED_FRAUD = new TransactionReason("11", true);
    /**
     * Transaction not permitted.
     */
    public static final TransactionReason TRANSACTION_NOT_PERMITTED = new TransactionReason("12", true);
    /**
     * Cardholder not enrolled.
     */
    public static final TransactionReason CARDHOLDER_NOT_ENROLLED = new TransactionReason("13", true);
    /**
     * Transaction timed out at acs.
     */
    public static final TransactionReason TRANSACTION_TIMED_OUT_AT_ACS = new TransactionReason("14", true);
    /**
     * Low confidence.
     */
    public static final TransactionReason LOW_CONFIDENCE = new TransactionReason("15", true);
    /**
     * Medium confidence.
     */
    public static final TransactionReason MEDIUM_CONFIDENCE = new TransactionReason("16", true);
    /**
     * High confidence.
     */
    public static final TransactionReason HIGH_CONFIDENCE = new TransactionReason("17", true);
    /**
     * Very high confidence.
     */
    public static final TransactionReason VERY_HIGH_CONFIDENCE = new TransactionReason("18", true);
    /**
     * Exceeds acs maximum challenges.
     */
    public static final TransactionReason EXCEEDS_ACS_MAXIMUM_CHALLENGES = new TransactionReason("19", true);
    /**
     * Non payment not supported.
     */
    public static final TransactionReason NON_PAYMENT_NOT_SUPPORTED = new TransactionReason("20", true);
    /**
     * Three ri not supported.
     */
    public static final TransactionReason THREE_RI_NOT_SUPPORTED = new TransactionReason("21", true);
    /**
     * Acs technical issue.
     */
    public static final TransactionReason ACS_TECHNICAL_ISSUE = new TransactionReason("22", true);
    /**
     * Decoupled required but not requested.
     */
    public static final TransactionReason DECOUPLED_REQUIRED_BUT_NOT_REQUESTED = new TransactionReason("23", true);
    /**
     * Decoupled max expiry time exceeded.
     */
    public static final TransactionReason DECOUPLED_MAX_EXPIRY_TIME_EXCEEDED = new TransactionReason("24", true);
    /**
     * Decoupled insufficient time.
     */
    public static final TransactionReason DECOUPLED_INSUFFICIENT_TIME = new TransactionReason("25", true);
    /**
     * Attempted not performed by cardholder.
     */
    public static final TransactionReason ATTEMPTED_NOT_PERFORMED_BY_CARDHOLDER = new TransactionReason("26", true);

    /**
     * Constructor. Registered values are stored in the known values map.
     *
     * @param value              the value.
     * @param allowInstantiation whether the value is registered.
     */
    private TransactionReason(String value, boolean allowInstantiation)
    {
        super(value, SVALUES, allowInstantiation);
        if (allowInstantiation)
        {
            SVALUES.put(value, this);
        }
    }

    /**
     * Finds the value of the TransactionReason that matches the parameter. Throws IllegalArgumentException if no match is found.
     *
     * @param value String to compare with.
     * @return TransactionReason value.
     */
    public static TransactionReason fromString(String value)
    {
        if (!SVALUES.containsKey(value))
        {
            throw new IllegalArgumentException("value is not a valid TransactionReason value.");
        }
        else
        {
            return SVALUES.get(value);
        }
    }

    /**
     * Find the TransactionReason value to string.
     * <p>This is a safe version of the stringCode method. Converts the first parameter into a string and tries to match it with a value.
     *
     * @param value object to convert to string
     * @return TransactionReason value, an unregistered instance if no match is found, null if value is null.
     */
    public static TransactionReason fromObject(Object value)
    {
        if ((value == null) || SVALUES.containsKey(TextUtils.stringify(value)))
        {
            return SVALUES.get(TextUtils.stringify(value));
        }

        return new TransactionReason(TextUtils.stringify(value), false);
    }

    /**
     * Retrieves a collection containing all of the TransactionReason values.
     *
     * @return Collection containing all TransactionReason values.
     */
    public static Collection<TransactionReason> values()
    {
        return SVALUES.values();
    }
}
