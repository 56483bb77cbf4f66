/*
 * Base wrapper that forwards shared text styling to a library Customization; subclasses pass their
 * more specific object here, so one wrapped object gets both text and type-specific settings.
 */
package com.solvolia.threeds.core

import org.garmeza.threeds.core.ui.Customization

open class EMVCustomization internal constructor(private val customization: Customization) {

    open var textColor: String? = null
        set(value) {
            field = value
            if (!value.isNullOrEmpty()) {
                customization.setTextColor(value)
            }
        }

    open var textFontName: String? = null
        set(value) {
            field = value
            if (!value.isNullOrEmpty()) {
                customization.setTextFontName(value)
            }
        }

    open var textFontSize: Int = 0
        set(value) {
            field = value
            // A size of 0, the default, or below is stored but not forwarded.
            if (value > 0) {
                customization.setTextFontSize(value)
            }
        }

}
