/*
 * Checked exception, built either with another exception as its cause or with none.
 */
package com.privador.android.sdk;

class CheckedSdkException extends Exception {

    CheckedSdkException(Exception base) {
        super(base);
    }

    CheckedSdkException() {
    }
}
