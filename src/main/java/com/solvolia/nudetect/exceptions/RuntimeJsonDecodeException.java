/*
 * Unchecked counterpart of JsonDecodeException with the same two constructors, so callers need not
 * declare it.
 */
package com.solvolia.nudetect.exceptions;

public class RuntimeJsonDecodeException extends BaseRuntimeException
{
    public RuntimeJsonDecodeException(Throwable throwable) {
        super(throwable);
    }

    public RuntimeJsonDecodeException(String detailMessage)
    {
        super(detailMessage);
    }
}
