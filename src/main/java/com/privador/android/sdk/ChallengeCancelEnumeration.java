/*
 * Two-digit cancel indicator codes; cancelChallenge puts getValue() on the outgoing request as its
 * cancel reason.
 */
package com.privador.android.sdk;

/**
 * Cancel Indicator Values
 */
enum ChallengeCancelEnumeration {
    CANCEL_BY_CARDHOLDER("01"),
    CANCEL_BY_3DS_REQUESTOR("02"),
    TRANSACTION_ABANDONED("03"),
    TRANSACTION_TIMED_OUT_AT_ACS("04"),
    TRANSACTION_ERROR("05"),
    UNKNOWN("06");

    private final String value;

    ChallengeCancelEnumeration(final String value) {
        this.value = value;
    }

    public String getValue() {
        return value;
    }
}
