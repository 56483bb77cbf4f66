/*
 * Label kinds accepted by EMVUiCustomization.labelFor.
 */
package com.solvolia.threeds.core

enum class EMVUiLabelType {
    HEADING,
    OTHER,
    ALL
}
