/*
 * Wraps the library ConfigParameters and exposes its parameter and directory-server calls, turning
 * its InvalidInputException into EMVInvalidInputException so callers only see this package's
 * exception type.
 */
package com.solvolia.threeds.core

import org.garmeza.threeds.core.ConfigParameters
import org.garmeza.threeds.core.DirectoryServer
import org.garmeza.threeds.core.exceptions.InvalidInputException

/**
 * The private constructor is reached only through the no-arg one, so each instance owns a fresh
 * ConfigParameters, which stays internal to this module.
 */
class EMVConfigParameters private constructor(internal val configParams: ConfigParameters) {

    constructor() : this(ConfigParameters())

    @Throws(EMVInvalidInputException::class)
    fun addParam(group: String, paramName: String, paramValue: String) {
        try {
            configParams.addParam(group, paramName, paramValue)
        } catch (ex: InvalidInputException) {
            // Keeps the original's message and cause, not the original itself; other exception
            // types pass through unchanged.
            throw EMVInvalidInputException(ex.message, ex.cause)
        }
    }

    @Throws(EMVInvalidInputException::class)
    fun getParamValue(group: String, paramName: String): String {
        return try {
            configParams.getParamValue(group, paramName)
        } catch (ex: InvalidInputException) {
            throw EMVInvalidInputException(ex.message, ex.cause)
        }
    }

    @Throws(EMVInvalidInputException::class)
    fun removeParam(group: String, paramName: String): String {
        return try {
            configParams.removeParam(group, paramName)
        } catch (ex: InvalidInputException) {
            throw EMVInvalidInputException(ex.message, ex.cause)
        }
    }

    fun addDirectoryServer(directoryServer: EMVDirectoryServer) {
        // Arguments go in the order dsId, kId, publicKey, caCert, which differs from
        // EMVDirectoryServer's constructor order.
        configParams.addDirectoryServer(DirectoryServer(
                directoryServer.dsId,
                directoryServer.kId,
                directoryServer.publicKey,
                directoryServer.caCert))
    }
}
