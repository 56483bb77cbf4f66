package com.solvolia.nudetect.internal;

/**
 * Simple non-parameter lambda.
 */
public interface ISupplier<T> {

    /**
     * Gets a value.
     *
     * @return the value produced.
     */
    T get();
}
