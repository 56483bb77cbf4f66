/*
 * Checked exception declared by WidgetOutcomeMessage.fromJson and fromMap; built from either a
 * cause or a message.
 */
package com.solvolia.nudetect.exceptions;

public class JsonDecodeException extends BaseException
{
    public JsonDecodeException(Throwable throwable) {
        super(throwable);
    }

    public JsonDecodeException(String detailMessage)
    {
        super(detailMessage);
    }
}
