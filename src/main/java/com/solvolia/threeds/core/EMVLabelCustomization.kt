/*
 * Wraps a LabelCustomization and sends the three text properties to the heading text, the other
 * text, or both, depending on labelType. Setters skip null, empty or non-positive values. For
 * OTHER they write through the base class, which forwards to the same wrapped object. Getters read
 * from the wrapped object or the base class, not from their own backing field.
 */
package com.solvolia.threeds.core

import org.garmeza.threeds.core.ui.LabelCustomization

class EMVLabelCustomization internal constructor(private val labelCustomization: LabelCustomization) :
        EMVCustomization(labelCustomization) {

    /**
     * For ALL, the getter reports a colour only when heading and other text agree: "#FF0000" for
     * both gives "#FF0000", while different colours give null.
     */
    override var textColor: String? = null
        get() = when (labelType) {
            EMVUiLabelType.HEADING -> {
                labelCustomization.headingTextColor
            }
            EMVUiLabelType.OTHER -> super.textColor
            EMVUiLabelType.ALL -> {
                if (labelCustomization.headingTextColor == labelCustomization.textColor) {
                    labelCustomization.headingTextColor
                } else {
                    null
                }
            }
        }
        set(value) {
            field = value
            if (!value.isNullOrEmpty()) {
                when (labelType) {
                    EMVUiLabelType.HEADING -> labelCustomization.setHeadingTextColor(value)
                    EMVUiLabelType.OTHER -> super.textColor = value
                    // ALL calls the heading setter and then the base property, so both parts of
                    // the label get the same value.
                    EMVUiLabelType.ALL -> {
                        labelCustomization.setHeadingTextColor(value)
                        super.textColor = value
                    }
                }
            }
        }

    override var textFontName: String? = null
        get() = when (labelType) {
            EMVUiLabelType.HEADING -> {
                labelCustomization.headingTextFontName
            }
            EMVUiLabelType.OTHER -> super.textFontName
            EMVUiLabelType.ALL -> {
                if (labelCustomization.headingTextFontName == labelCustomization.textFontName) {
                    labelCustomization.headingTextFontName
                } else {
                    null
                }
            }
        }
        set(value) {
            field = value
            if (!value.isNullOrEmpty()) {
                when (labelType) {
                    EMVUiLabelType.HEADING -> labelCustomization.setHeadingTextFontName(value)
                    EMVUiLabelType.OTHER -> super.textFontName = value
                    EMVUiLabelType.ALL -> {
                        labelCustomization.setHeadingTextFontName(value)
                        super.textFontName = value
                    }
                }
            }
        }

    override var textFontSize: Int = 0
        get() = when (labelType) {
            EMVUiLabelType.HEADING -> {
                labelCustomization.headingTextFontSize
            }
            EMVUiLabelType.OTHER -> super.textFontSize
            EMVUiLabelType.ALL -> {
                // Unequal sizes, such as heading 18 and text 14, make ALL report 0, the same as
                // the unset default.
                if (labelCustomization.headingTextFontSize == labelCustomization.textFontSize) {
                    labelCustomization.headingTextFontSize
                } else {
                    0
                }
            }
        }
        set(value) {
            field = value
            if (value > 0) {
                when (labelType) {
                    EMVUiLabelType.HEADING -> labelCustomization.setHeadingTextFontSize(value)
                    EMVUiLabelType.OTHER -> super.textFontSize = value
                    EMVUiLabelType.ALL -> {
                        labelCustomization.setHeadingTextFontSize(value)
                        super.textFontSize = value
                    }
                }
            }
        }

    /**
     * Defaults to ALL, so until setLabelType is called every get and set touches both the heading
     * and the other text.
     */
    var labelType: EMVUiLabelType = EMVUiLabelType.ALL
        private set

    /**
     * Returns this for chaining. Call it before setting properties: later gets and sets follow the
     * new type, while values set earlier stay on the wrapped object.
     */
    internal fun setLabelType(labelType: EMVUiLabelType): EMVLabelCustomization {
        this@EMVLabelCustomization.labelType = labelType
        return this@EMVLabelCustomization
    }
}
