package com.solvolia.nudetect;

/**
 * 一种独立的接口，类似于官方的{@link java.util.function.Consumer}，但在低{@code API}级别中可用。
 *
 * @param <T> The type of the accepted object.
 */
public interface IConsumer<T>
{
    /**
     * Accepts the specified object.
     *
     * @param o The object.
     */
    void accept(T o);
}
