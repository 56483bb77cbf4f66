/*
 * Defines a fixed set of status and error message texts as StatusMsg constants, and lets callers
 * map a text back to its constant. Each constant built with cacheValue true registers itself in
 * the shared SVALUES map, keyed by its exact text. fromString looks a text up strictly, fromObject
 * falls back to an unregistered instance for unknown text, and values returns the registered set.
 * Several texts hold {0} or {1} placeholders, and some are sentence fragments that read as one
 * sentence when joined: CLIENT_TIMEOUT's text followed by SENDING_ACTION's gives "A client timeout
 * occurred while sending data to the server".
 */
package com.solvolia.nudetect.internal;

import java.util.Collection;
import java.util.HashMap;
import java.util.Map;

/**
 * The constructor is private and the class is final, so the only StatusMsg objects are these
 * constants and whatever fromObject creates.
 */
public final class StatusMsg extends AbstractEnumerable<StatusMsg>
{
    /**
     * Must stay declared above the constants, because static fields initialize in textual order
     * and every constant's constructor calls put on this map; a map declared later would still be
     * null then. Keys are exact texts, so two constants with identical text would leave only the
     * later one reachable by fromString.
     */
    private static final Map<String, StatusMsg> SVALUES = new HashMap<>();

    // 3DS Flow Messages
    public static final StatusMsg G_ZIP_COMPRESS_FAILURE = new StatusMsg("The client was unable to compress the request content.", true);
    public static final StatusMsg NO_ENVIRONMENT_DATA = new StatusMsg("Must provide a valid EnvironmentData object.", true);
    public static final StatusMsg JSON_DECODE_FAILURE = new StatusMsg("JSON decode failure.", true);
    public static final StatusMsg NO_ADDITIONAL_INFORMATION = new StatusMsg("No additional information.", true);
    /**
     * This text and the next two end in "while" and read as incomplete until a clause such as
     * SENDING_ACTION or RECEIVING_ACTION follows.
     */
    public static final StatusMsg UNEXPECTED_EVENT = new StatusMsg("The client encountered an unexpected event while", true);
    public static final StatusMsg CLIENT_TIMEOUT = new StatusMsg("A client timeout occurred while", true);
    public static final StatusMsg PROTOCOL_ERROR = new StatusMsg("A protocol error occurred while", true);
    /**
     * Ends with ": " so a host name appended directly follows the colon and space.
     */
    public static final StatusMsg UNKNOWN_HOST = new StatusMsg("The client is unable to reach: ", true);
    public static final StatusMsg SSL_HANDSHAKE_ERROR = new StatusMsg(
            "The client and server could not negotiate the desired level of security during SSL handshake.",
            true);
    public static final StatusMsg UNKNOWN_ACTION = new StatusMsg("Unknown action.", true);
    public static final StatusMsg INIT_REQUEST_FAILURE = new StatusMsg("Could not initialize the request.", true);
    public static final StatusMsg SV_RES_ERROR = new StatusMsg("Supported versions response error.", true);
    public static final StatusMsg INIT_RESPONSE_FAILURE = new StatusMsg("Could not initialize the response.", true);
    public static final StatusMsg POST_REQUEST_PARSE_FAILURE = new StatusMsg("Could not parse the POST request.", true);
    public static final StatusMsg A_RES_ERROR = new StatusMsg("Authenticate response error.", true); 
    public static final StatusMsg RESPONSE_ERROR = new StatusMsg("Could not get response.", true);
    public static final StatusMsg RESPONSE_TIMEOUT = new StatusMsg("Response timed out.", true);
    public static final StatusMsg MISSING_FIELDS = new StatusMsg("One or more fields are missing.", true);
    public static final StatusMsg INVALID_ISO_CODES = new StatusMsg("One or more invalid ISO codes found.", true);
    public static final StatusMsg MALFORMED_FIELDS = new StatusMsg("One or more fields are malformed.", true);
    public static final StatusMsg INVALID_DCO_KEYS = new StatusMsg("DCOMap keys must be the appropriate class for value.", true);
    public static final StatusMsg ERROR_WITH_CODE = new StatusMsg("Got an error with the code", true);
    public static final StatusMsg WIDGET_ERROR = new StatusMsg("3DS widget error.", true);
    public static final StatusMsg MISSING_ACS_URL = new StatusMsg("acsURL is missing from the Authentication response.", true);
    public static final StatusMsg MISSING_DS_ID = new StatusMsg("Directory Server ID is missing.", true);
    public static final StatusMsg UNEXPECTED_ERROR = new StatusMsg("Unexpected error.", true);
    /**
     * The {0} stays unformatted here, and the text with its placeholder included is the key
     * fromString matches.
     */
    public static final StatusMsg UNKNOWN_ERROR = new StatusMsg("Unknown error: {0}", true);
    public static final StatusMsg UNEXPECTED_RESPONSE = new StatusMsg("Unexpected response from server.", true);

    // 3DS Challenge Messages
    public static final StatusMsg CHALLENGE_FAILED = new StatusMsg("Challenge failed.", true);
    public static final StatusMsg CHALLENGE_CANCELLED = new StatusMsg("Challenge cancelled.", true);
    public static final StatusMsg CHALLENGE_TIMEOUT = new StatusMsg("Challenge timed out.", true);

    // 3DS UI Messages
    public static final StatusMsg ACTIVITY_NOT_FOUND = new StatusMsg("Placeholder activity doesn't exist.", true);
    public static final StatusMsg VIEW_NOT_FOUND = new StatusMsg("Placeholder view doesn't exist.", true);

    // 3DS SDK Messages
    public static final StatusMsg INVALID_ENDPOINT = new StatusMsg("Invalid 3DS API Endpoint.", true);
    public static final StatusMsg CREATE_TRANSACTION_FAILURE = new StatusMsg("Could not create transaction.", true);

    public static final StatusMsg INVALID_NAVIGATION_PLACEHOLDER = new StatusMsg("Placeholder must inherit from UINavigationController.", true);
    /**
     * Starts with a space so it can follow one of the "while" fragments, such as PROTOCOL_ERROR,
     * without running the words together.
     */
    public static final StatusMsg SENDING_ACTION = new StatusMsg(" sending data to the server", true);
    public static final StatusMsg RECEIVING_ACTION = new StatusMsg(" receiving data from the server", true);
    public static final StatusMsg NO_CONNECTION = new StatusMsg("Connection is not opened.", true);
    public static final StatusMsg SDK_PUBLIC_KEY_MISMATCH = new StatusMsg("Received SDK public key does not match.", true);
    public static final StatusMsg THREE_DSSDK_INITIALIZATION_FAILURE = new StatusMsg("ThreeDS SDK has not been properly initialized. Please verify the configuration parameters.", true);
    public static final StatusMsg INVALID_AUTH_REQUEST_PARAMETERS = new StatusMsg("Authentication request parameters did not initialize correctly.", true);
    public static final StatusMsg THREE_DS_FAILURE = new StatusMsg("3DS Flow Error.", true);
    
    public static final StatusMsg GENERAL_THREE_DS_FLOW_ERROR_MESSAGE = new StatusMsg("3DS Flow Failure. Please check the messages.", true);
    public static final StatusMsg CERTIFICATE_CHAIN_VERIFICATION_FAILED = new StatusMsg("Certificate Chain Verification Failed.", true);
    public static final StatusMsg INVALID_JWS_COMPACT_SERIALIZATION_FORMAT = new StatusMsg("Wrong JWS compact serialization format.", true);
    public static final StatusMsg INVALID_PUBLIC_KEY = new StatusMsg("Invalid Public Key: {0}", true);
    public static final StatusMsg INVALID_PUBLIC_KEY_TYPE = new StatusMsg("Invalid Public Key Type: {0}", true);

    /**
     * Two placeholders: with {0} as "timeout" and {1} as "a number", the formatted text would read
     * "timeout must be a number."
     */
    public static final StatusMsg INVALID_DATA_TYPE = new StatusMsg("{0} must be {1}.", true);
    public static final StatusMsg INVALID_DATA_TYPE_REQUIRED = new StatusMsg("{0} is required and must be {1}.", true);

    public static final StatusMsg TOO_MANY_CHALLENGE_STEPS = new StatusMsg("Too many steps in challenge (>255). Abandoning flow.", true);
    public static final StatusMsg DATA_DECRYPTION_FAILURE = new StatusMsg("Failed to decrypt data.", true);
    public static final StatusMsg DATA_DECRYPTION_FAILURE_DETAILS = new StatusMsg("Failed to decrypt data: {0}", true);
    public static final StatusMsg INVALID_DSID = new StatusMsg("Invalid DS ID: {0}", true);

    // Configuration Settings
    public static final StatusMsg TIMEOUT_TOO_LOW = new StatusMsg("Timeout must be greater than or equal to 5.", true);

    public static final StatusMsg MALFORMED_CONFIG_ATTRIBUTES = new StatusMsg("attrs is malformed. Expected array of objects with exactly one string value.", true);

    public static final StatusMsg UNSUPPORTED_APP_SERVER_REQUEST = new StatusMsg("Unsupported App Server Request: {0}.", true);

    public static final StatusMsg INVALID_CHALLENGE_RESPONSE = new StatusMsg("Challenge response validation failed: {0}.", true);

    public static final StatusMsg REQUEST_FAILED = new StatusMsg("Network request failed.", true);
    public static final StatusMsg REQUEST_ABORTED = new StatusMsg("Network request aborted.", true);

    /**
     * Passes the text, the shared map and the flag on to AbstractEnumerable. The put below runs
     * only for cached values, so the constants can be found by text while this constructor does
     * not register the instances fromObject makes for unknown text.
     */
    private StatusMsg(final String value,
            final boolean cacheValue)
    {
        super(value, SVALUES, cacheValue);
        if (cacheValue)
        {
            SVALUES.put(value, this);
        }
    }

    public static StatusMsg fromString(final String value)
    {
        // Unknown text ends in IllegalArgumentException rather than a null result, and so does
        // null, since no constant has null text.
        if (!SVALUES.containsKey(value))
        {
            throw new IllegalArgumentException("value is not a valid StatusMsg value.");
        }

        return SVALUES.get(value);
    }

    /**
     * Converts value with TextUtils.stringify, so a StringBuilder holding a constant's exact text
     * resolves to that constant. Unknown non-null text yields a new uncached StatusMsg on every
     * call, so two calls with the same unknown text return different objects. Null skips the
     * creation branch and returns SVALUES.get(null), which is null.
     */
    public static StatusMsg fromObject(final Object value)
    {
        if ((value != null) && !SVALUES.containsKey(TextUtils.stringify(value)))
        {
            return new StatusMsg(TextUtils.stringify(value), false);
        }

        return SVALUES.get(TextUtils.stringify(value));
    }

    public static Collection<StatusMsg> values()
    {
        // This is the map's live values view, and it iterates in HashMap hash order, not in
        // declaration order.
        return SVALUES.values();
    }
}
