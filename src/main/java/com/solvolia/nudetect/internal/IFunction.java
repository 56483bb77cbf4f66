package com.solvolia.nudetect.internal;

/**
 * Simple one-parameter lambda.
 */
public interface IFunction<T, R> {

    /**
     * Applies to the parameter to produce a value.
     *
     * @param t
     *            the first input value
     * @return the produced value;
     */
    R apply(T t);

}
