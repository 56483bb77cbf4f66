/*
 * Unchecked exception for repeated initialization, carrying an optional message and cause.
 */
package com.solvolia.threeds.core

class EMVSDKAlreadyInitializedException(message: String?, cause: Throwable?) : RuntimeException(message, cause)
