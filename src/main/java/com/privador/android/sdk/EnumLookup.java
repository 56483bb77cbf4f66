/*
 * Resolves an enum constant from its ValueSource value with a linear scan over the constants. It
 * also holds two fixed allow-lists: the statuses AUTHENTICATED and NOT_AUTHENTICATED, and the
 * message types C_RES and ERROR.
 */
package com.privador.android.sdk;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * Looks up an enum constant by its value, for example
 * {@code
 *      EnumLookup.fromValue(MessageType.class, value);
 * }
 * Returns null when no constant matches.
 */
final class EnumLookup {

    private static final List<TransactionStatus> allowedStatuses = new ArrayList<>(Arrays.asList(TransactionStatus.AUTHENTICATED, TransactionStatus.NOT_AUTHENTICATED));
    private static final List<MessageType> allowedMessageTypes = new ArrayList<>(Arrays.asList(MessageType.C_RES, MessageType.ERROR));

    static <E extends Enum<E> & ValueSource> E fromValue(Class<E> enumType, Object value) {

        for (E e : enumType.getEnumConstants()) {

            // The comparison uses equals on the constant's value. For TransactionStatus, "Y" finds
            // AUTHENTICATED, while null or an unknown code falls through to the null return.
            if (e.getValue().equals(value)) {
                return e;
            }

        }

        return null;
    }


    static boolean isAllowedMessageType(MessageType messageType) {
        return allowedMessageTypes.contains(messageType);
    }

    static boolean isAllowedStatus(TransactionStatus status) {
        return allowedStatuses.contains(status);
    }
}
