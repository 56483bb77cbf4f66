/*
 * Gives each transaction status its string code through ValueSource, so EnumLookup.fromValue can
 * resolve a received code such as "Y" or "N". Codes are single letters or lower-case words.
 */
package com.privador.android.sdk;

/**
 * Transaction status values and their codes.
 */

enum TransactionStatus implements ValueSource {
    AUTHENTICATED("Y"),
    NOT_AUTHENTICATED("N"),
    NOT_AUTHENTICATED_TECHNICAL_OR_OTHER_PROBLEM("U"),
    CHALLENGE_REQUESTED("C"),
    REJECTED("R"),

    CANCELLED("cancelled"),
    PROTOCOL_ERROR("protocol_error"),
    RUNTIME_ERROR("runtime_error"),
    TIMEOUT("timeout"),
    PROOF("A");

    private final String value;

    TransactionStatus(String value) {
        this.value = value;
    }

    @Override
    public String getValue() {
        return value;
    }
}
