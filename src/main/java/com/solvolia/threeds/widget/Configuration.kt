/*
 * Holds the settings a widget session is built from: endpoint, host Activity, optional callbacks,
 * directory-server identifier and config, timeout, UI customization and the factory that opens
 * connections. Builder collects optional values through chained setters that each return the
 * builder itself. Its unset fields fall back to the same values as the constructor: null,
 * DEFAULT_TIMEOUT, or a new HttpURLConnectionFactory.
 */
package com.solvolia.threeds.widget

import android.app.Activity
import com.solvolia.threeds.core.EMVUiCustomization
import java.lang.ref.WeakReference

class Configuration(
    val endpoint: String,
    val placeholder: Activity,
    var callbacks: ThreeDSCallbacks? = null,
    var dsIdentifier: String? = null,
    val config: DsConfig? = null,
    var timeout: Long = DEFAULT_TIMEOUT,
    var uiCustomization: EMVUiCustomization? = null,
    val httpFactory: INdsConnectionFactory = HttpURLConnectionFactory()
) {
    /**
     * Weak reference to the same Activity passed as placeholder, visible only within this module.
     */
    internal val weakPlaceHolder = WeakReference(placeholder)

    companion object {
        // Shared by the constructor and the Builder, so both paths start from the same timeout.
        const val DEFAULT_TIMEOUT = 30L
    }

    class Builder {
        private var callbacks: ThreeDSCallbacks? = null
        private var config: DsConfig? = null
        private var dsIdentifier: String? = null
        private var uiCustomization: EMVUiCustomization? = null
        private var timeout: Long = DEFAULT_TIMEOUT
        private var httpFactory: INdsConnectionFactory = HttpURLConnectionFactory()

        fun setCallbacks(callbacks: ThreeDSCallbacks) = apply { this.callbacks = callbacks }
        fun setDsIdentifier(dsIdentifier: String) = apply { this.dsIdentifier = dsIdentifier }
        fun setConfig(config: DsConfig) = apply { this.config = config }
        fun setTimeout(timeout: Long) = apply { this.timeout = timeout }
        fun setUiCustomization(uiCustomization: EMVUiCustomization) =
            apply { this.uiCustomization = uiCustomization }
        fun setHttpFactory(httpFactory: INdsConnectionFactory) =
            apply { this.httpFactory = httpFactory }

        /**
         * The two required values come in here rather than through setters, so no Configuration
         * lacks them. Calling build again gives a new Configuration that holds the builder's
         * current values and the same httpFactory instance.
         */
        fun build(endpoint: String, placeholder: Activity) = Configuration(
            endpoint = endpoint,
            placeholder = placeholder,
            callbacks = callbacks,
            dsIdentifier = dsIdentifier,
            config = config,
            timeout = timeout,
            uiCustomization = uiCustomization,
            httpFactory = httpFactory
        )
    }
}
