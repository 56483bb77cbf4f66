package com.solvolia.nudetect.internal;

/**
 * Simple two-parameter <code>void</code>-returning lambda .
 */
public interface IBiConsumer<T, U> {

    /**
     * Accepts two values to process them.
     *
     * @param t
     *            the first value to process
     * @param u
     *            the second value to process
     */
    void accept(T t, U u);

}
