/*
 * Keys naming validator constraint arguments and the kinds of failure reported.
 */
package com.solvolia.nudetect.internal.validator.library;

public enum Property {
    MIN,
    MAX,

    MIN_LENGTH,
    MAX_LENGTH,
    LENGTH,

    FORMAT,
    ALLOW_EMPTY,
    ARGUMENT_KEY,

    STRICT,
    VALUE,
}
