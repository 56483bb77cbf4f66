/*
 * Wire flags "Y" and "N" that say whether challenge info text is displayed, exposed through
 * ValueSource.getValue().
 */
package com.privador.android.sdk;

/**
 * Challenge Info Text Indicator Values
 */
enum ChallengeInfoTextIndicator implements ValueSource {
    DISPLAY("Y"),
    DO_NOT_DISPLAY("N");

    private final String value;

    ChallengeInfoTextIndicator(final String value) {
        this.value = value;
    }

    @Override
    public String getValue() {
        return value;
    }
}
