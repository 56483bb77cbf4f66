/*
 * Package-private checked base exception whose constructors pass a message, a cause or both
 * straight to Exception.
 */
package com.solvolia.nudetect.exceptions;

class BaseException extends Exception
{
    BaseException(String detailMessage) {
        super(detailMessage);
    }

    BaseException(Throwable throwable) {
        super(throwable);
    }

    BaseException(String detailMessage, Throwable throwable) {
        super(detailMessage, throwable);
    }

}
