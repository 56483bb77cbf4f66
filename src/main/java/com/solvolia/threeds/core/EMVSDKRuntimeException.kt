/*
 * Unchecked exception that adds a nullable errorCode to its message and cause.
 */
package com.solvolia.threeds.core

class EMVSDKRuntimeException(message: String?, val errorCode: String?, cause: Throwable?) : RuntimeException(message, cause)
