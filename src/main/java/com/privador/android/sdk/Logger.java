/*
 * Logger whose methods all have empty bodies, so every message is dropped; the class-name tag is
 * stored but never used.
 */
package com.privador.android.sdk;

class Logger {

    private String tag = null;

    Logger(@SuppressWarnings("rawtypes") Class clazz) {
        tag = clazz.getSimpleName();
    }

    void info(String message) {
    }

    void error(String message, Throwable t) {
    }

    void debug(String message) {
    }

    void warning(String message, Throwable t) {
    }

    void trace(String message) {
    }
}
