package com.privador.android.sdk;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.FIELD)
@interface FormatValidation {
    int maxLength() default Integer.MAX_VALUE;
    int precision() default -1;

    String description() default "";
    ResponseFieldType returnType() default ResponseFieldType.STRING;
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
