/*
 * Annotates methods with metadata kept at runtime for reflection: a required name and description,
 * plus defaults for length, presence, precision, fallback text and return type.
 */
package com.privador.android.sdk;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Target(ElementType.METHOD)
@Retention(RetentionPolicy.RUNTIME)
@interface FieldAttribute {
    String attributeName();
    String description();

    int maxLength() default 8;
    String presence() default "NP";
    int precision() default -1;
    String fallback() default "<n/a>";

    Attribute.ReturnType returnType() default Attribute.ReturnType.STRING;
}
