package com.privador.android.sdk;

import java.util.Locale;

/**
 * A Content-Type value split into its type and subtype, parameters left out:
 * "application/jose; charset=UTF-8" is type "application", subtype "jose".
 */
final class MediaType {

    private final String type;
    private final String subtype;

    private MediaType(String type, String subtype) {
        this.type = type;
        this.subtype = subtype;
    }

    /** Returns null when the value is not of the form type/subtype. */
    static MediaType parse(String contentType) {
        if (contentType == null) {
            return null;
        }
        String[] parts = contentType.split(";", 2)[0].trim().toLowerCase(Locale.ROOT).split("/");
        if (parts.length != 2 || parts[0].isEmpty() || parts[1].isEmpty()) {
            return null;
        }
        return new MediaType(parts[0], parts[1]);
    }

    String getType() {
        return type;
    }

    String getSubtype() {
        return subtype;
    }
}
