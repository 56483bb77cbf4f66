package com.solvolia.nudetect.internal;

/**
 * A two-parameter lambda interface that produces a value.
 */
public interface IBiFunction<T, U, R> {

    /**
     * Applies to the two parameters to produce a value.
     *
     * @param t
     *            the first input value
     * @param u
     *            the second input value
     * @return the produced value;
     */
    R apply(T t, U u);

}
