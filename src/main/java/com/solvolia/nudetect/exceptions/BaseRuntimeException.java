/*
 * Package-private unchecked base exception whose constructors pass a message, a cause or both
 * straight to RuntimeException.
 */
package com.solvolia.nudetect.exceptions;

class BaseRuntimeException extends RuntimeException
{
    BaseRuntimeException(Throwable throwable)
    {
        super(throwable);
    }

    BaseRuntimeException(String detailMessage, Throwable throwable)
    {
        super(detailMessage, throwable);
    }

    BaseRuntimeException(String detailMessage)
    {
        super(detailMessage);
    }
}
