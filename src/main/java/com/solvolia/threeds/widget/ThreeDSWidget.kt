package com.solvolia.threeds.widget

import android.app.Activity
import android.content.Context
import com.solvolia.nudetect.internal.StatusMsg
import com.solvolia.threeds.core.EMVConfigParameters
import com.solvolia.threeds.core.EMVUiCustomization
import com.solvolia.threeds.core.ThreeDSInitializationCallback
import com.solvolia.threeds.core.ThreeDSSDK
import com.solvolia.threeds.widget.internal.Authenticator
import com.solvolia.threeds.widget.internal.UrlParser
import com.solvolia.threeds.widget.internal.normalizedMessage
import java.lang.ref.WeakReference

/**
 * Android 3DS Widget This class is the entry point for the user. The user provides the
 * configurations in the Builder below and gets notified through the callbacks.
 *
 * Use the ThreeDSWidget.Configuration.Builder to set up a configuration and construct ThreeDSWidget
 * based on the Configuration object.
 *
 * Example:
 * ```
 * val config = ThreeDSWidget.Configuration.Builder()
 *     .weakPlaceHolder(WeakReference(activity))
 *     .endpoint(endpoint)
 *     .callbacks(getAuthCallbacks())
 *      ...
 *     .build()
 * val authenticator = ThreeDSWidget(config)
 * authenticator.start()
 * ```
 *
 * Errors are reported through the error callback of [ThreeDSCallbacks].
 *
 * @constructor
 * @param config [ThreeDSWidget.Configuration] object contains all application's configurations. required
 *   Refer to [ThreeDSWidget.Configuration.Builder] for more details.
 */
public class ThreeDSWidget(private val config: com.solvolia.threeds.widget.Configuration) {
    public companion object {
        const val TAG = "Android 3DS Widget"

        @Volatile private var sdkINSTANCE: WeakReference<ThreeDSSDK>? = null

        /**
         * Initializes lazily the ThreeDSSDK instance based on Builder params.
         *
         * @param context Context to use.
         * @param builder Builder instance holding the configuration.
         * @return SDK instance, never null.
         */
        private fun getInstance(context: Context, builder: ThreeDSSDK.Builder): ThreeDSSDK {
            val instance = sdkINSTANCE?.get()
            if (instance != null) {
                return instance
            }

            synchronized(this) {
                val innerInstance = sdkINSTANCE?.get()
                if (innerInstance != null) {
                    return innerInstance
                }
                return initSDKInstance(context, builder).also {
                    sdkINSTANCE = WeakReference<ThreeDSSDK>(it)
                }
            }
        }

        /** Creates ThreeDSSDK with the params of Builder instance. */
        private fun initSDKInstance(context: Context, builder: ThreeDSSDK.Builder): ThreeDSSDK {
            return builder.build(context)
        }
    }

    /** Starts the 3DS transaction with params of [Configuration] configuration. */
    public fun start() {

        // Check if the endpoint provided is valid
        val urlParser = UrlParser(config.endpoint)
        val origin = urlParser.origin
        val pathname = urlParser.pathname
        val errCallback = normalizedCallbacks.transaction.error
        if (!urlParser.isValidAddress || origin == null || pathname == null) {
            errCallback.accept(Authenticator.generateError(StatusMsg.INVALID_ENDPOINT))
            return
        }

        // Check if there is an activity to perform the challenge if needed
        val context: Activity? = config.weakPlaceHolder.get()
        if (context == null) {
            errCallback.accept(Authenticator.generateError(StatusMsg.ACTIVITY_NOT_FOUND))
            return
        }

        // Start the authentication phase
        initSDK(context, origin, pathname)
    }

    private val normalizedCallbacks: ThreeDSCallbacks
        get() {
            return config.callbacks ?: ThreeDSCallbacks().also { config.callbacks = it }
        }

    private fun initSDK(context: Activity, origin: String, pathname: String) {
        val builder = ThreeDSSDK.Builder()

        if (config.config != null) {
            // Build the config Data for the Sdk
            val configData = EMVConfigParameters()
            config.config?.directoryServers?.forEach { dir ->
                if (dir.isDsKeyValid()) {
                    configData.addDirectoryServer(dir)
                }
            }
            builder.configParameters(configData)
        }

        if (config.uiCustomization != null) {
            builder.uiCustomization(config.uiCustomization!!)
        }

        val sdk = getInstance(context, builder)
        val callbacks = normalizedCallbacks
        val errCallback = callbacks.transaction.error
        val callback = object : ThreeDSInitializationCallback {
            override fun success() {
                Authenticator(origin, context, callbacks, config.httpFactory).authenticate(
                    sdk,
                    pathname,
                    config.dsIdentifier,
                    config.timeout
                )
            }

            override fun error(e: Exception) {
                errCallback.accept(Authenticator.generateError(e?.normalizedMessage
                    ?: StatusMsg.THREE_DSSDK_INITIALIZATION_FAILURE.toString()))
            }
        }
        if (sdk.isServiceInitialized()) {
            callback.success()
        } else {
            sdk.initialize(callback)
        }
    }

    /**
     * The object contains all application's configurations.
     *
     * Prefer to use ThreeDSWidget.Configuration.Builder to set up a configuration and construct
     * ThreeDSWidget instead of constructing an instance of Configuration directly.
     *
     * @property endpoint The authentication URL endpoint. It should be the URL address placed in
     *   the "mpi_backend_url" parameter of the ACS response.
     * @property timeout The duration of the authentication request lifetime. Used as the connect
     *   and read timeout of the requests.
     * @property dsIdentifier EMVCo issued DS ID.
     * @property weakPlaceHolder a WeakReference for the Activity in which the challenge screen will
     *   be displayed.
     * @property callbacks Callback interface for the [ThreeDSWidget] to notify user with negotiation
     *   error.
     *
     * Refer to [ThreeDSCallbacks] for more details.
     *
     * @property eidSigParameters Params that SDK will use in the call of 3DS_DSSDK_AReqParams_Create
     *   fuction. Refer to [EIDSigParameters] for more details.
     * @property uiCustomization The configurations values to customize the UI appearance for the
     *   challenge screen. Refer to [EMVUiCustomization] for more details.
     * @property config The SDK configuration parameters, such as the directory servers. Refer to
     *   [EMVConfigParameters] for more details.
     * @property httpFactory The factory used to open the HTTP connections. Refer to
     *   [INdsConnectionFactory] for more details.
     * @property disableSDKCacheClearing Convenient flag to disable SDK cache clear. Use with caution.
     */
    @Suppress("CanBeVal")
    public class Configuration
    private constructor(
        public val endpoint: String?,
        public val timeout: Long,
        public val dsIdentifier: String?,
        internal val weakPlaceHolder: WeakReference<Activity>,
        public var callbacks: ThreeDSCallbacks,
        public val eidSigParameters: EIDSigParameters?,
        public val uiCustomization: EMVUiCustomization?,
        public val config: EMVConfigParameters?,
        public val httpFactory: INdsConnectionFactory,
        public val disableSDKCacheClearing: Boolean
    ) {

        /**
         * Builder class for [ThreeDSWidget.Configuration] This class provides a Builder for
         * configuration class, each of the configuration values.
         */
        public class Builder {
            // optional
            private var callbacks = ThreeDSCallbacks()
            private var eidSigParameters: EIDSigParameters? = null
            private var uiCustomization: EMVUiCustomization? = null
            private var config: EMVConfigParameters? = null
            private var httpFactory: INdsConnectionFactory = NdsConnectionFactory()
            private var disableSDKCacheClearing = false

            // required
            private var endpoint: String? = null
            private var timeout: Long = 30000
            private var dsIdentifier: String? = null
            private var weakPlaceHolder: WeakReference<Activity>? = null

            /** @param endpoint The authentication URL endpoint to the builder */
            public fun endpoint(endpoint: String): Builder = apply { this.endpoint = endpoint }

            /** @param timeout The duration of the authentication request lifetime */
            public fun timeout(timeout: Long): Builder = apply { this.timeout = timeout }

            /** @param dsIdentifier EMVCo issued DS ID. */
            public fun dsIdentifier(dsIdentifier: String): Builder = apply {
                this.dsIdentifier = dsIdentifier
            }

            /**
             * @param weakPlaceHolder a WeakReference for the Activity in which the challenge screen
             * will be displayed.
             */
            public fun weakPlaceHolder(weakPlaceHolder: WeakReference<Activity>): Builder = apply {
                this.weakPlaceHolder = weakPlaceHolder
            }

            /**
             * @param callbacks Callback interface for the [ThreeDSWidget] to notify user with
             * negotiation error.
             */
            public fun callbacks(callbacks: ThreeDSCallbacks): Builder = apply {
                this.callbacks = callbacks
            }

            /**
             * @param eidSigParameters Params that SDK will use in the call of
             * 3DS_DSSDK_AReqParams_Create fuction.
             */
            public fun eidSigParameters(eidSigParameters: EIDSigParameters?): Builder = apply {
                this.eidSigParameters = eidSigParameters
            }

            /**
             * @param uiCustomization The configurations values to customize the UI appearance for
             * the challenge screen.
             */
            public fun uiCustomization(uiCustomization: EMVUiCustomization): Builder = apply {
                this.uiCustomization = uiCustomization
            }

            /**
             * @param configSdk The SDK configuration parameters, such as the directory servers.
             */
            @Suppress("MemberVisibilityCanBePrivate")
            public fun config(configSdk: EMVConfigParameters?): Builder = apply {
                this.config = configSdk
            }

            /**
             * @param httpFactory The factory used to open the HTTP connections.
             */
            @Suppress("MemberVisibilityCanBePrivate")
            public fun httpFactory(httpFactory: INdsConnectionFactory): Builder = apply {
                this.httpFactory = httpFactory
            }

            /**
             * @param disableSDKCacheClearing Convenient flag to disable SDK cache clear.
             */
            public fun disableSDKCacheClearing(disableSDKCacheClearing: Boolean): Builder = apply {
                this.disableSDKCacheClearing = disableSDKCacheClearing
            }

            /**
             * Creates Configuration instance with params of Builder.
             *
             * @return New instance of Configuration, never null.
             */
            public fun build(): Configuration {
                return Configuration(
                    endpoint,
                    timeout,
                    dsIdentifier,
                    weakPlaceHolder!!,
                    callbacks,
                    eidSigParameters,
                    uiCustomization,
                    config,
                    httpFactory,
                    disableSDKCacheClearing)
            }
        }
    }
}
