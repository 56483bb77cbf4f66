/*
 * A field annotation, kept at runtime so reflection can read it, that declares a response field's
 * length limits, pattern, value type, length unit and inclusion rule. With the defaults any length
 * passes, because the minimum of -1 is below every real length.
 */
package com.privador.android.sdk;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.FIELD)
@interface FormatValidation {
    /** The longest length. */
    int maxLength() default Integer.MAX_VALUE;
    /** The shortest length. */
    int minLength() default -1;

    /** A regular expression the value matches, or "" for none. */
    String pattern() default "";
    ResponseFieldType type() default ResponseFieldType.STRING;
    /**
     * Says whether lengths are counted in symbols or in bytes.
     */
    Units units() default Units.symbols;
    InclusionType inclusion() default InclusionType.OPTIONAL;

    enum InclusionType {
        REQUIRED,
        CONDITIONAL,
        OPTIONAL,
    }

    enum Units {
        symbols,
        bytes
    }
}
