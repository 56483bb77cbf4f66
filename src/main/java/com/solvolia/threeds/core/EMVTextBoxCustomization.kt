/*
 * Wraps a TextBoxCustomization and adds border and corner styling to the inherited text settings;
 * each setter stores its value but forwards only non-empty colours and positive sizes.
 */
package com.solvolia.threeds.core

import org.garmeza.threeds.core.ui.TextBoxCustomization

class EMVTextBoxCustomization internal constructor(private val textBoxCustomization: TextBoxCustomization) :
        EMVCustomization(textBoxCustomization) {

    var borderColor: String? = null
        set(value) {
            field = value
            if (!value.isNullOrEmpty()) {
                textBoxCustomization.setBorderColor(value)
            }
        }

    var cornerRadius: Int = 0
        set(value) {
            field = value
            if (value > 0) {
                textBoxCustomization.setCornerRadius(value)
            }
        }

    /**
     * A width of 0, the default, is kept locally, but the wrapped object is never told about it.
     */
    var borderWidth: Int = 0
        set(value) {
            field = value
            if (value > 0) {
                textBoxCustomization.setBorderWidth(value)
            }
        }

}
