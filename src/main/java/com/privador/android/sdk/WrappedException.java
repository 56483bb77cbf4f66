/*
 * Checked exception that carries another exception as its cause.
 */
package com.privador.android.sdk;

class WrappedException extends Exception {

    WrappedException(Exception base) {
        super(base);
    }
}
