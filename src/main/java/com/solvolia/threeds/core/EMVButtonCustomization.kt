/*
 * Wraps a ButtonCustomization and forwards button styling to it, on top of the inherited text
 * styling; each setter keeps its value locally but forwards only usable ones.
 */
package com.solvolia.threeds.core

import com.solvolia.nudetect.EMVUiButtonType
import org.garmeza.threeds.core.ui.ButtonCustomization

class EMVButtonCustomization internal constructor(val buttonType: EMVUiButtonType,
                                                  private val buttonCustomization: ButtonCustomization) :
        EMVCustomization(buttonCustomization) {

    var backgroundColor: String? = null
        set(value) {
            field = value
            if (!value.isNullOrEmpty()) {
                buttonCustomization.setBackgroundColor(value)
            }
        }

    var cornerRadius: Int = 0
        set(value) {
            field = value
            // A radius of 0, the default, or below is stored here but never forwarded.
            if (value > 0) {
                buttonCustomization.setCornerRadius(value)
            }
        }
}
