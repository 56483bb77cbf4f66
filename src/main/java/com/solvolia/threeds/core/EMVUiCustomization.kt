/*
 * Wraps the 3DS library's UiCustomization so callers set up buttons, labels, the text box and the
 * toolbar through this module's types. Each accessor makes sure the matching slot exists in the
 * wrapped object, adding an empty library customization when it is missing, and returns a wrapper
 * over that slot. Button wrappers are cached per button type, and the other wrappers are built
 * once on first use.
 */
package com.solvolia.threeds.core

import com.solvolia.nudetect.EMVUiButtonType
import org.garmeza.threeds.core.ui.ButtonCustomization
import org.garmeza.threeds.core.ui.ButtonType
import org.garmeza.threeds.core.ui.LabelCustomization
import org.garmeza.threeds.core.ui.TextBoxCustomization
import org.garmeza.threeds.core.ui.ToolbarCustomization
import org.garmeza.threeds.core.ui.UiCustomization

class EMVUiCustomization {
    /**
     * ThreeDSSDK passes this object to the library SDK, and every wrapper here edits parts of it.
     */
    internal val uiCustomization = UiCustomization()

    /**
     * Keyed by this module's button type, so VERIFY and SUBMIT get separate wrappers over one
     * shared library slot.
     */
    private val mButtonCustomizations = mutableMapOf<EMVUiButtonType, EMVButtonCustomization>()

    private val mLabelCustomization: EMVLabelCustomization by lazy {
        // Reuses a label slot set earlier, otherwise installs a new one so edits land in the
        // object the SDK receives; the text box and toolbar follow the same pattern.
        val libraryCustomization = uiCustomization.labelCustomization ?: let {
            uiCustomization.labelCustomization = LabelCustomization()
            uiCustomization.labelCustomization
        }
        EMVLabelCustomization(libraryCustomization)
    }

    private val mTextboxCustomization: EMVTextBoxCustomization by lazy {
        val libraryCustomization = uiCustomization.textBoxCustomization ?: let {
            uiCustomization.textBoxCustomization = TextBoxCustomization()
            uiCustomization.textBoxCustomization
        }
        EMVTextBoxCustomization(libraryCustomization)
    }

    private val mToolbarCustomization: EMVToolbarCustomization by lazy {
        val libraryCustomization = uiCustomization.toolbarCustomization ?: let {
            uiCustomization.toolbarCustomization = ToolbarCustomization()
            uiCustomization.toolbarCustomization
        }
        EMVToolbarCustomization(libraryCustomization)
    }

    fun buttonFor(buttonType: EMVUiButtonType): EMVButtonCustomization {
        val libraryButtonType = buttonTypeMapper(buttonType)

        mButtonCustomizations[buttonType]?.let {
            return it
        }

        val libraryButtonCustomization = librarySlot(libraryButtonType)
        // Example: buttonFor(VERIFY) creates the SUBMIT slot, and a later buttonFor(SUBMIT) misses
        // the cache but finds that slot, so both wrappers edit one ButtonCustomization.
        return EMVButtonCustomization(buttonType, libraryButtonCustomization).also {
            mButtonCustomizations[buttonType] = it
        }
    }

    fun buttons(): List<EMVButtonCustomization> {
        // Adds wrappers for every type not yet requested, so the list covers all of
        // EMVUiButtonType in first-request order, since mutableMapOf keeps insertion order.
        EMVUiButtonType.values().forEach { buttonType ->
            if (!mButtonCustomizations.containsKey(buttonType)) {
                val libraryButtonType = buttonTypeMapper(buttonType)
                val libraryButtonCustomization = librarySlot(libraryButtonType)
                mButtonCustomizations[buttonType] = EMVButtonCustomization(buttonType, libraryButtonCustomization)
            }
        }
        return mButtonCustomizations.values.toList()
    }


    fun labelFor(labelType: EMVUiLabelType): EMVLabelCustomization {
        // All label types go through the one shared wrapper over the library's single label slot.
        return mLabelCustomization.setLabelType(labelType)
    }

    fun textbox(): EMVTextBoxCustomization {
        return mTextboxCustomization
    }

    fun toolbar(): EMVToolbarCustomization {
        return mToolbarCustomization
    }

    fun setTheme(resId: Int) {
        uiCustomization.setTheme(resId)
    }

    // VERIFY and SUBMIT share one library slot, so a slot that exists already is kept.
    private fun librarySlot(libraryButtonType: ButtonType?): ButtonCustomization {
        if (uiCustomization.getButtonCustomization(libraryButtonType) == null) {
            uiCustomization.setButtonCustomization(ButtonCustomization(), libraryButtonType)
        }
        // Read back after the set so the returned object is the one stored in the library
        // customization.
        return uiCustomization.getButtonCustomization(libraryButtonType)
    }

    private fun buttonTypeMapper(threeDSButtonType: EMVUiButtonType): ButtonType? {
        return when (threeDSButtonType) {
            EMVUiButtonType.VERIFY -> ButtonType.SUBMIT
            EMVUiButtonType.CONTINUE -> ButtonType.CONTINUE
            EMVUiButtonType.NEXT -> ButtonType.NEXT
            EMVUiButtonType.CANCEL -> ButtonType.CANCEL
            EMVUiButtonType.RESEND -> ButtonType.RESEND
            EMVUiButtonType.SUBMIT -> ButtonType.SUBMIT
            else -> null
        }
    }
}
