/*
 * Unchecked exception for rejected input, carrying an optional message and cause.
 */
package com.solvolia.threeds.core

class EMVInvalidInputException(message: String?, cause: Throwable?) : RuntimeException(message, cause)
