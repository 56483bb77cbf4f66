/*
 * Defines the accepted message version strings as shared singleton constants with an open
 * fallback. Known strings resolve to the same constant objects, while fromObject wraps any other
 * value in a new unregistered instance instead of failing. Constants register in SVALUES as they
 * are built, so values() lists only these registered versions.
 */
package com.solvolia.nudetect;

import com.solvolia.nudetect.internal.AbstractEnumerable;
import com.solvolia.nudetect.internal.TextUtils;

import java.util.Collection;
import java.util.HashMap;
import java.util.Map;

public final class MessageVersionType extends AbstractEnumerable<MessageVersionType> {
    /**
     * Declared before the constants because their constructors write into it during static
     * initialization; placed after them, it would still be null at that point.
     */
    private static final Map<String, MessageVersionType> SVALUES = new HashMap<>();
    
    public static final MessageVersionType V2_0_0 = new MessageVersionType("2.0.0", true);
    public static final MessageVersionType V2_1_0 = new MessageVersionType("2.1.0", true);
    public static final MessageVersionType V2_2_0 = new MessageVersionType("2.2.0", true);

    private MessageVersionType(String value, boolean registerEnum) {
        super(value, SVALUES, registerEnum);
        
        if (registerEnum) {
            SVALUES.put(value, this);
        }
    }

    public static Collection<MessageVersionType> values() {
        return SVALUES.values();
    }

    public static MessageVersionType fromString(String value) {
        if (!SVALUES.containsKey(value)) {
            throw new IllegalArgumentException("value is not a valid MessageVersionType value.");
        }

        return SVALUES.get(value);
    }

    public static MessageVersionType fromObject(Object value) {
        if(value == null || SVALUES.containsKey(TextUtils.stringify(value))) {
            return SVALUES.get(TextUtils.stringify(value));
        }
        // Each call with an unknown value builds a separate instance. For example,
        // fromObject("3.0.0") called twice yields two distinct objects, and neither is added to
        // SVALUES or returned by values().
        return new MessageVersionType(TextUtils.stringify(value), false);
    }
}
