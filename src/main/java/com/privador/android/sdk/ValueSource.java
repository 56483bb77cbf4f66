/*
 * Single-method source of a value, returned as an untyped Object.
 */
package com.privador.android.sdk;

interface ValueSource {
    Object getValue();
}
