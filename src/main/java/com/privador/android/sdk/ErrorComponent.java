package com.privador.android.sdk;

/**
 * The 3-D Secure component that raised an error message (errorComponent).
 */
enum ErrorComponent implements ValueSource {
    THREE_DS_SDK("C"),
    THREE_DS_SERVER("S"),
    DIRECTORY_SERVER("D"),
    ACS("A");

    private final String value;

    ErrorComponent(String value) {
        this.value = value;
    }

    @Override
    public String getValue() {
        return value;
    }
}
