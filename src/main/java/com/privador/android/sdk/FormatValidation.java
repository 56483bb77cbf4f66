package com.privador.android.sdk;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.FIELD)
@interface FormatValidation {
    /** The longest length. */
    int a() default Integer.MAX_VALUE;
    /** The shortest length. */
    int b() default -1;

    /** A regular expression the value matches, or "" for none. */
    String c() default "";
    ResponseFieldType d() default ResponseFieldType.STRING;
    Units e() default Units.symbols;
    InclusionType f() default InclusionType.OPTIONAL;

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
