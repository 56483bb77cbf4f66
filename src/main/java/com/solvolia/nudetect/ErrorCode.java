/*
 * Defines a closed set of string-coded error codes as constants that behave like an enum but can
 * also carry unlisted values. Each constant registers itself in a static map while the class
 * initializes, and every lookup goes through that map. fromString accepts only registered codes
 * and throws on anything else. fromObject never throws: it returns the registered constant, or for
 * an unlisted value builds a fresh unregistered instance. values() exposes the registered set.
 */
package com.solvolia.nudetect;

import com.solvolia.nudetect.internal.AbstractNumericEnumerable;
import com.solvolia.nudetect.internal.TextUtils;

import java.util.Collection;
import java.util.HashMap;
import java.util.Map;

public final class ErrorCode
        extends AbstractNumericEnumerable<ErrorCode>
{
    /**
     * Registry of known codes, keyed by the exact code string. It must stay declared above the
     * constants: static initializers run in textual order, so a constant created before this field
     * would call put on a null map and fail class initialization with a NullPointerException. Only
     * the constructor writes to it, and only during class initialization, so afterwards it is only
     * read.
     */
    private static final Map<String, ErrorCode> SVALUES = new HashMap<>();

    /**
     * The Error Message is too invalid to send an Error Response to the requesting 3-D Secure component
     */
    public static final ErrorCode MESSAGE_RECEIVED_INVALID = new ErrorCode("101", true);
    /**
     * Error Message is available only for recognised Protocol Version.
     */
    public static final ErrorCode MESSAGE_VERSION_NOT_SUPPORTED = new ErrorCode("102", true);
    /**
     * Message could not be processed due to missing required data
     */
    public static final ErrorCode REQUIRED_DATA_ELEMENT_MISSING = new ErrorCode("201", true);
    /**
     * The ACS identified a Critical Message Extension as critical, but the ACS cannot recognise the Message Extension
     * The DS identified a Critical Message Extension as critical, but the DS cannot recognise the Message Extension
     * The 3DS SDK identified a Critical Message Extension as critical, but the ACS cannot recognise the Message Extension
     */
    public static final ErrorCode CRITICAL_MESSAGE_EXTENSION_NOT_RECOGNISED = new ErrorCode("202", true);
    /**
     * Data received was in a format that the 3-D Secure component was not able to process.
     */
    public static final ErrorCode DATA_ELEMENT_FORMATTING_ERROR = new ErrorCode("203", true);
    /**
     * Data element(s) are duplicated in the message causing an ambiguous interpretation of the message facts
     */
    public static final ErrorCode DUPLICATE_DATA_ELEMENT = new ErrorCode("204", true);
    /**
     * The Transaction ID is invalid or unknown to the receiving component
     */
    public static final ErrorCode TRANSACTION_ID_NOT_RECOGNIZED = new ErrorCode("301", true);
    /**
     * Error occurred with decryption of data.
     */
    public static final ErrorCode DATA_DECRYPTION_FAILURE = new ErrorCode("302", true);
    /**
     * Access has been denied because the device information in the message field does not correspond to a device
     * previously registered with the ACS for the 3-D Secure User.
     */
    public static final ErrorCode ACCESS_DENIED_INVALID_ENDPOINT = new ErrorCode("303", true);
    /**
     * The provided value is not a valid ISO code.
     */
    public static final ErrorCode ISO_CODE_INVALID = new ErrorCode("304", true);
    /**
     * Transaction data not valid.
     */
    public static final ErrorCode TRANSACTION_DATA_NOT_VALID = new ErrorCode("305", true);
    /**
     * Invalid MCC for Payment System
     */
    public static final ErrorCode MERCHANT_CATEGORY_CODE_NOT_VALID_FOR_PAYMENT_SYSTEM = new ErrorCode("306", true);
    /**
     * Serial Number not recognised or not on white list
     */
    public static final ErrorCode SERIAL_NUMBER_NOT_VALID = new ErrorCode("307", true);
    /**
     * The ACS does not support the 3DS SDK Type.
     */
    public static final ErrorCode UNSUPPORTED_DEVICE = new ErrorCode("401", true);
    /**
     * Authentication transaction not completed in the time limit set by the component originating the error message.
     */
    public static final ErrorCode TRANSACTION_TIMED_OUT = new ErrorCode("402", true);
    /**
     * A transient system failure has occurred in the DS, ACS, or SDK
     */
    public static final ErrorCode TRANSIENT_SYSTEM_FAILURE = new ErrorCode("403", true);
    /**
     * A permanent system failure has occurred in the DS, ACS, or SDK
     */
    public static final ErrorCode PERMANENT_SYSTEM_FAILURE = new ErrorCode("404", true);
    /**
     * When communication between the components cannot be established in the DS, ACS, or SDK
     */
    public static final ErrorCode SYSTEM_CONNECTION_FAILURE = new ErrorCode("405", true);
    /**
     * The card brand reported by DS is mismatched with the card brand in the SDK
     */
    public static final ErrorCode CARD_BRAND_NOT_SUPPORTED = new ErrorCode("4004", true);
    /**
     * This error code is specific for using with 3DSV2.
     */
    public static final ErrorCode THREE_DSSDK_INITIALIZATION_FAILURE = new ErrorCode("10000", true);

    /**
     * The map and flag go to the superclass, and only known instances are added to the registry.
     * The constructor is private and fromObject always passes false, so the registry holds exactly
     * the constants above. A repeated code string would replace the earlier entry.
     */
    private ErrorCode(String value, boolean known)
    {
        super(value, SVALUES, known);
        if (known)
        {
            SVALUES.put(value, this);
        }
    }

    /**
     * Gets an instance of {@code ErrorCode} for the passed in parameter value.
     *
     * @param value A string/object that represents an instance of {@code ErrorCode}.
     * @return An instance of {@code ErrorCode} for the passed in parameter value.
     */
    public static ErrorCode fromString(String value)
    {
        // The match is exact. "101" returns MESSAGE_RECEIVED_INVALID, but "0101", " 101" or null
        // throw, because no such key was ever stored.
        if (!SVALUES.containsKey(value))
        {
            throw new IllegalArgumentException("value is not a valid ErrorCode value.");
        }

        return SVALUES.get(value);
    }

    /**
     * Same as {@link #fromString} but accepts an object instead.
     *
     * @param value A string/object that represents an instance of {@code ErrorCode}.
     * @return An instance of {@code ErrorCode} for the passed in parameter value.
     * @see #fromString
     */
    public static ErrorCode fromObject(Object value)
    {
        // The argument's text is looked up, so Integer 101 finds the registered code; an unknown
        // text takes this branch and yields an unregistered instance.
        if (value != null && !SVALUES.containsKey(TextUtils.stringify(value)))
        {
            // A new object is built on every call and is not stored. Two calls with the same
            // unlisted value therefore give distinct instances, and an == comparison against any
            // constant is false.
            return new ErrorCode(TextUtils.stringify(value), false);
        }
        else
        {
            // Reached for registered keys and for null. A null argument returns null here instead
            // of throwing as fromString does.
            return SVALUES.get(TextUtils.stringify(value));
        }
    }

    /**
     * Gets all the known values of the enumerable type.
     *
     * @return A collection of values of the enumerable type.
     */
    public static java.util.Collection<ErrorCode> values()
    {
        // Returns the HashMap's own values view, not a copy, in no defined iteration order.
        return SVALUES.values();
    }
}
