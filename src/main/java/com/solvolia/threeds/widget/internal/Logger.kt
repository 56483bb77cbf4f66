package com.solvolia.threeds.widget.internal

/**
 * Central place for debug logging, so it can be switched on and off in one spot. Logging is
 * currently disabled.
 */
internal class Logger private constructor() {
    companion object {
        private const val DEBUG = false

        /**
         * Debug logging hook; does nothing while logging is disabled.
         *
         * @param msg the String to log
         */
        internal fun debug(@Suppress("UNUSED_PARAMETER") msg: String) {
        }
    }
}
