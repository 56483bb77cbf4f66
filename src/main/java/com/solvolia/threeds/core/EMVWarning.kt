/*
 * Holds a warning as an id, message and severity, with a second constructor that converts the
 * library's Warning severity into this module's own Severity enum.
 */
package com.solvolia.threeds.core

import org.garmeza.threeds.core.Warning

data class EMVWarning(val id: String, val message: String, val severity: Severity) {


    /**
     * Warning severities
     */
    enum class Severity {
        LOW,
        MEDIUM,
        HIGH
    }

    constructor(id: String, message: String, severity: Warning.Severity) : this(id = id, message = message, severity = mapSeverity(severity))

    companion object {
        // Maps each value to the one with the same name; the when covers all three library values,
        // so it needs no fallback branch.
        private fun mapSeverity(severity: Warning.Severity): Severity {
            return when (severity) {
                Warning.Severity.LOW -> Severity.LOW
                Warning.Severity.MEDIUM -> Severity.MEDIUM
                Warning.Severity.HIGH -> Severity.HIGH
            }
        }
    }

}
