package com.solvolia.threeds.widget.internal

/**
 * The localizedMessage, or the throwable itself as a string if there is none.
 */
internal val Throwable.normalizedMessage: String
    get() {
        var errorMessage = localizedMessage

        if (errorMessage == null) {
            errorMessage = toString()
        }

        return errorMessage
    }
