/*
 * Represents message types as registered singletons keyed by their exact strings, AReq through
 * RRes plus Erro. fromString is strict and throws for unknown text, whereas fromObject tolerates
 * unknown values by creating throwaway instances.
 */
package com.solvolia.nudetect;

import com.solvolia.nudetect.internal.AbstractEnumerable;
import com.solvolia.nudetect.internal.TextUtils;

import java.util.Collection;
import java.util.HashMap;
import java.util.Map;

public final class MsgType extends AbstractEnumerable<MsgType> {
    /**
     * Must stay above the constants: each constant's constructor puts itself here while the class
     * initializes.
     */
    private static final Map<String, MsgType> SVALUES = new HashMap<>();
    
    public static final MsgType A_REQ = new MsgType("AReq", true);
    public static final MsgType A_RES = new MsgType("ARes", true);
    public static final MsgType C_REQ = new MsgType("CReq", true);
    public static final MsgType C_RES = new MsgType("CRes", true);
    public static final MsgType P_REQ = new MsgType("PReq", true);
    public static final MsgType P_RES = new MsgType("PRes", true);
    public static final MsgType R_REQ = new MsgType("RReq", true);
    public static final MsgType R_RES = new MsgType("RRes", true);
    public static final MsgType ERRO = new MsgType("Erro", true);

    private MsgType(String value, boolean registerEnum) {
        super(value, SVALUES, registerEnum);
        
        if (registerEnum) {
            SVALUES.put(value, this);
        }
    }

    public static Collection<MsgType> values() {
        // Backed by a HashMap, so iteration order need not follow declaration order, and the
        // collection is a view of the map, not a snapshot.
        return SVALUES.values();
    }

    public static MsgType fromString(String value) {
        // Matching is exact and case-sensitive, so "AReq" returns A_REQ, while "areq" or null
        // throws IllegalArgumentException.
        if (!SVALUES.containsKey(value)) {
            throw new IllegalArgumentException("value is not a valid MsgType value.");
        }

        return SVALUES.get(value);
    }

    public static MsgType fromObject(Object value) {
        if(value == null || SVALUES.containsKey(TextUtils.stringify(value))) {
            // A null value returns null here because no null key is ever stored; a value of any
            // type other than String does not match the String keys and falls through.
            return SVALUES.get(TextUtils.stringify(value));
        }
        return new MsgType(TextUtils.stringify(value), false);
    }
}
