/*
 * Unchecked exception built from a message alone, passed on to BaseRuntimeException.
 */
package com.solvolia.nudetect.exceptions;

public class InvalidValueRuntimeException extends BaseRuntimeException
{
    public InvalidValueRuntimeException(String detailMessage)
    {
        super(detailMessage);
    }
}
