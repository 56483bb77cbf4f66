/*
 * Breaks a URL string into named parts with one regular expression, storing each captured group in
 * a nullable field. The constructor matches the whole string once and reads each field from the
 * group numbered by its Parts ordinal; on no match every field stays null.
 */
package com.solvolia.threeds.widget.internal

import java.util.regex.Pattern

/**
 * Splits a URL up into pieces
 */

internal class UrlParser(urlToParse: String) {
    var href: String? = null
    var withoutHash: String? = null
    var url: String? = null
    var origin: String? = null
    var protocol: String? = null
    var protocolseparator: String? = null
    var credhost: String? = null
    var cred: String? = null
    var user: String? = null
    var pass: String? = null
    var host: String? = null
    var hostname: String? = null
    var port: String? = null
    var pathname: String? = null
    var segment1: String? = null
    var segment2: String? = null
    var search: String? = null
    var hash: String? = null

    init {
        val matcher = PATTERN.matcher(urlToParse)
        if (matcher.matches()) {
            this.href = matcher.group(Parts.HREF.ordinal)
            this.withoutHash = matcher.group(Parts.WITHOUT_HASH.ordinal)
            this.url = matcher.group(Parts.URL.ordinal)
            this.origin = matcher.group(Parts.ORIGIN.ordinal)
            this.protocol = matcher.group(Parts.PROTOCOL.ordinal)
            this.protocolseparator = matcher.group(Parts.PROTOCOL_SEPARATOR.ordinal)
            this.credhost = matcher.group(Parts.CRED_HOST.ordinal)
            this.cred = matcher.group(Parts.CRED.ordinal)
            this.user = matcher.group(Parts.USER.ordinal)
            this.pass = matcher.group(Parts.PASS.ordinal)
            this.host = matcher.group(Parts.HOST.ordinal)
            this.hostname = matcher.group(Parts.HOST_NAME.ordinal)
            this.port = matcher.group(Parts.PORT.ordinal)
            this.pathname = matcher.group(Parts.PATH_NAME.ordinal)
            this.segment1 = matcher.group(Parts.SEGMENT1.ordinal)
            this.segment2 = matcher.group(Parts.SEGMENT2.ordinal)
            this.search = matcher.group(Parts.SEARCH.ordinal)
            this.hash = matcher.group(Parts.HASH.ordinal)
        }
    }

    /**
     * Order matters: HREF is ordinal 0, the whole match, and each later entry's ordinal is its
     * capturing group number, so inserting or reordering entries shifts every field.
     */
    enum class Parts {
        HREF,
        WITHOUT_HASH,
        URL,
        ORIGIN,
        PROTOCOL,
        PROTOCOL_SEPARATOR,
        CRED_HOST,
        CRED,
        USER,
        PASS,
        HOST,
        HOST_NAME,
        PORT,
        PATH_NAME,
        SEGMENT1,
        SEGMENT2,
        SEARCH,
        HASH;
    }

    /**
     * True when a protocol or a hostname was found; "ex.com/path" has neither, because a host
     * needs a leading "//", so it gives false.
     */
    val isValidAddress: Boolean
        get() = !(hostname.isNullOrEmpty() && protocol.isNullOrEmpty())

    companion object {
        val PATTERN: Pattern = Pattern.compile(
            "^"
                    + "(((([^:/#?]+:)?(?:(//)((?:(([^:@/#?]+)(?::([^:@/#?]+))?)@)?(([^:/#?\\]\\[]+|\\[[^/\\]@#?]+])(?::([0-9]+))?))?)?)?((/?(?:[^/?#]+/+)*)([^?#]*)))?(\\?[^#]+)?)"
                    + "(#.*)?"
        );
    }
}
