/*
 * An open set of button codes. The six constants register themselves by code string in SVALUES as
 * each is constructed. fromString only accepts registered codes and throws for anything else.
 * fromObject returns the registered constant when one exists, or else a new, unregistered
 * instance. values exposes the registry itself.
 */
package com.solvolia.nudetect;

import com.solvolia.nudetect.internal.AbstractEnumerable;
import com.solvolia.nudetect.internal.TextUtils;

import java.util.Collection;
import java.util.HashMap;
import java.util.Map;

public final class EMVUiButtonType extends AbstractEnumerable<EMVUiButtonType> {
    /**
     * This must be declared before the constants: static fields initialize in source order, and
     * each constant's constructor writes into this map.
     */
    private static final Map<String, EMVUiButtonType> SVALUES = new HashMap<>();
    public static final EMVUiButtonType VERIFY = new EMVUiButtonType("01", true);
    public static final EMVUiButtonType CONTINUE = new EMVUiButtonType("02", true);
    public static final EMVUiButtonType NEXT = new EMVUiButtonType("03", true);
    public static final EMVUiButtonType CANCEL = new EMVUiButtonType("04", true);
    public static final EMVUiButtonType RESEND = new EMVUiButtonType("05", true);
    public static final EMVUiButtonType SUBMIT = new EMVUiButtonType("06", true);

    private EMVUiButtonType(String value, boolean replace) {
        super(value, SVALUES, replace);
        if (replace) {
            // Only instances built with replace set are stored, so ad-hoc instances from
            // fromObject never enter the registry.
            SVALUES.put(value, this);
        }

    }

    public static EMVUiButtonType fromString(String value) {
        if (!SVALUES.containsKey(value)) {
            throw new IllegalArgumentException("value is not a valid EMVUiButtonType value.");
        } else {
            return SVALUES.get(value);
        }
    }

    public static EMVUiButtonType fromObject(Object value) {
        // For example, fromObject("02") returns CONTINUE, while fromObject("99") returns a fresh
        // instance that is not registered. A null value always takes the lookup branch.
        return value != null && !SVALUES.containsKey(TextUtils.stringify(value)) ? new EMVUiButtonType(TextUtils.stringify(value), false) : SVALUES.get(TextUtils.stringify(value));
    }

    public static Collection<EMVUiButtonType> values() {
        // Returns the HashMap's values view, which has no defined order and reflects the registry
        // directly.
        return SVALUES.values();
    }
}
