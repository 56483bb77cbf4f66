/*
 * Declares the SDK entry points. initialize sets it up with a context, parameters, a locale and UI
 * customization, and after that sdkVersion, createTransaction, warnings and cleanup may be used.
 * The @Throws lists mark the exceptions each call may raise for Java callers.
 */
package com.solvolia.threeds.core

import android.content.Context

interface EMVThreeDS2Service {
    @Throws(EMVInvalidInputException::class,
            EMVSDKAlreadyInitializedException::class,
            EMVSDKRuntimeException::class)
    fun initialize(context: Context?,
                   configParams: EMVConfigParameters?,
                   locale: String?,
                   uiCustomization: EMVUiCustomization?)

    @get:Throws(EMVSDKNotInitializedException::class,
            EMVSDKRuntimeException::class)
    val sdkVersion: String

    @Throws(EMVInvalidInputException::class,
            EMVSDKNotInitializedException::class,
            EMVSDKRuntimeException::class)
    fun createTransaction(bin: String?, messageVersion: String?): EMVTransaction

    @Throws(EMVSDKNotInitializedException::class)
    fun cleanup(context: Context?)


    @get:Throws(EMVSDKNotInitializedException::class)
    val warnings: List<EMVWarning>
}
