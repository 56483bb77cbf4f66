/*
 * Value kinds a FormatValidation field may declare; STRING is the default.
 */
package com.privador.android.sdk;

enum ResponseFieldType {
    STRING,
    NUMBER,
    ARRAY,
    OBJECT,
    BOOLEAN,
    COMPLEX,
    UUID
}
