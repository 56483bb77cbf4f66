/*
 * Holds one named attribute with its FieldAttribute type, a reflective Method, and a Value that
 * callers fill in later. A Value carries either text or a NoValueReason, and toString returns the
 * reason's code when there is one. For example, a value built from PERMISSION_NOT_GRANTED prints
 * "RE03", and a value built from "abc" prints "abc".
 */
package com.privador.android.sdk;

import java.lang.reflect.Method;

class Attribute {

    enum ReturnType {
        BOOLEAN,
        STRING
    }

    final String name;
    final FieldAttribute type;
    final Method method;

    Attribute(String name, FieldAttribute type, Method method) {
        this.name = name;
        this.type = type;
        this.method = method;
    }

    String getName() {
        return name;
    }

    /**
     * Package-private and not set by the constructor, so it is null until some code assigns it.
     */
    Value value;

    Value getValue() {
        return value;
    }

    public static class Value {
        public enum NoValueReason {
            MARKET_OR_REGIONAL_RESTRICTION("RE01"),
            NOT_SUPPORTED_BY_PLATFORM_VERSION("RE02"),
            PERMISSION_NOT_GRANTED("RE03");

            private String code;

            NoValueReason(String code) {
                this.code = code;
            }

            public String getCode() {
                return code;
            }
        }

        private NoValueReason reason;
        private String text;

        /**
         * Each constructor sets only one of reason and text, so hasText is false for a value built
         * from a reason.
         */
        Value(NoValueReason reason) {
            this.reason = reason;
        }

        Value(String text) {
            this.text = text;
        }

        boolean hasText() {
            return text != null;
        }

        public String getText() {
            return text;
        }

        @Override
        public String toString() {
            if (this.reason != null) {
                return this.reason.getCode();
            } else {
                return text;
            }
        }
    }
}
