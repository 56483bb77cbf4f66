/*
 * Keeps a readable copy of three toolbar settings and pushes each non-empty value into the wrapped
 * ToolbarCustomization as it is set; the same object is also handed to the EMVCustomization
 * superclass.
 */
package com.solvolia.threeds.core

import org.garmeza.threeds.core.ui.ToolbarCustomization

class EMVToolbarCustomization(private val toolbarCustomization: ToolbarCustomization) :
    EMVCustomization(toolbarCustomization) {

    /**
     * Sets background color of the Toolbar.
     */
    var backgroundColor: String? = null
        get() {
            return field
        }
        set(value) {
            field = value
            // Null or empty values are stored but not forwarded, so setting "" leaves the earlier
            // colour on the toolbar while the getter returns "".
            if (!value.isNullOrEmpty()) {
                toolbarCustomization.setBackgroundColor(value)
            }
        }

    /**
     * Sets the text of header in the toolbar.
     */
    var headerText: String? = null
        get() {
            return field
        }
        set(value) {
            field = value
            if (!value.isNullOrEmpty()) {
                toolbarCustomization.setHeaderText(value)
            }
        }


    /**
     * Sets the cancel button text.
     */
    var cancelButtonText: String? = null
        get() {
            return field
        }
        set(value) {
            field = value
            if (!value.isNullOrEmpty()) {
                toolbarCustomization.setButtonText(value)
            }
        }
}
