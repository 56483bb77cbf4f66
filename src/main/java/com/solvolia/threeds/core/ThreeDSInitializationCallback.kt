/*
 * Receives the outcome of ThreeDSSDK.initialize: success, or the exception the library reports.
 */
package com.solvolia.threeds.core

interface ThreeDSInitializationCallback {
    fun success()
    fun error(e: Exception)
}
