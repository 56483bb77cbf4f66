/*
 * Builds and fronts the library's NdsThreeDSSDK, turning this module's config and UI wrappers into
 * library objects. Builder collects optional settings, and build creates the instance, with nulls
 * replaced by defaults in init. initialize relays the library's success and error callbacks and
 * rethrows its runtime exception as this module's type. threeDS2Service throws until the library
 * reports the service initialized.
 */
package com.solvolia.threeds.core

import android.content.Context
import com.privador.android.sdk.NdsThreeDSSDK
import com.privador.android.sdk.PrivaDorServiceInitializationCallback
import org.garmeza.threeds.core.ConfigParameters
import org.garmeza.threeds.core.exceptions.SDKRuntimeException
import org.garmeza.threeds.core.ui.UiCustomization

class ThreeDSSDK private constructor(
    context: Context,
    configParameters: EMVConfigParameters?,
    locale: String?,
    uiCustomization: EMVUiCustomization?
) {
    private val privadorSDK: NdsThreeDSSDK

    init {
        // A null locale falls back to "en", and missing config or UI customization become new,
        // empty library objects.
        @Suppress("NAME_SHADOWING")
        val configParameters = configParameters?.configParams ?: ConfigParameters()

        @Suppress("NAME_SHADOWING")
        val locale = locale ?: "en"

        @Suppress("NAME_SHADOWING")
        val uiCustomization = uiCustomization?.uiCustomization ?: UiCustomization()

        privadorSDK = NdsThreeDSSDK(
            context,
            configParameters,
            locale,
            uiCustomization
        )
    }

    fun isServiceInitialized(): Boolean {
        return privadorSDK.isServiceInitialized()
    }

    fun initialize(initCallback: ThreeDSInitializationCallback) {
        try {
            privadorSDK.initialize(object : PrivaDorServiceInitializationCallback {
                override fun onSuccess() {
                    initCallback.success()
                }

                override fun onError(exception: Exception) {
                    initCallback.error(exception)
                }
            })
        } catch (e: SDKRuntimeException) {
            // Only an SDKRuntimeException thrown during the call is converted, keeping message,
            // error code and cause; failures reported through onError reach the callback
            // unchanged.
            throw EMVSDKRuntimeException(
                message = e.message,
                errorCode = e.errorCode,
                cause = e.cause
            )
        }
    }

    fun threeDS2Service(): EMVThreeDS2Service {
        if (!privadorSDK.isServiceInitialized()) {
            throw EMVSDKNotInitializedException()
        }

        // Each call wraps the library service in a new EMVThreeDS2ServiceImpl.
        val service = privadorSDK.getThreeDSService()
        return EMVThreeDS2ServiceImpl(service = service)
    }

    /**
     * Setters return the builder for chaining, and anything left unset stays null until init
     * replaces it.
     */
    class Builder {
        private var configParameters: EMVConfigParameters? = null
        private var locale: String? = null
        private var uiCustomization: EMVUiCustomization? = null

        fun configParameters(configParameters: EMVConfigParameters): Builder {
            this.configParameters = configParameters
            return this
        }

        fun uiCustomization(uiCustomization: EMVUiCustomization): Builder {
            this.uiCustomization = uiCustomization
            return this
        }


        fun build(context: Context): ThreeDSSDK {
            return ThreeDSSDK(
                context,
                configParameters,
                locale,
                uiCustomization
            )
        }
    }
}
