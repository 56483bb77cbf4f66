/*
 * Wire flags "Y" and "N"; handleResponse shows another challenge screen only for NOT_COMPLETED.
 */
package com.privador.android.sdk;

/**
 * Challenge Completion Indicator Values
 */
enum ChallengeCompletionIndicator implements ValueSource {
    COMPLETED("Y"),
    NOT_COMPLETED("N");

    private final String value;

    ChallengeCompletionIndicator(final String value) {
        this.value = value;
    }

    @Override
    public String getValue() {
        return value;
    }
}
