/*
 * Adapts a ThreeDS2Service to the EMVThreeDS2Service interface by forwarding each call to the
 * wrapped service and rethrowing its exceptions as EMV exception types. Message, error code and
 * cause are carried across where the new exception takes them. Each method catches only the
 * exception types in its own handlers, so any other exception propagates unchanged. Transactions
 * created here are wrapped in EMVTransactionImpl, so callers only see EMV types.
 */
package com.solvolia.threeds.core

import android.content.Context

import org.garmeza.threeds.core.ThreeDS2Service
import org.garmeza.threeds.core.exceptions.InvalidInputException
import org.garmeza.threeds.core.exceptions.SDKAlreadyInitializedException
import org.garmeza.threeds.core.exceptions.SDKNotInitializedException
import org.garmeza.threeds.core.exceptions.SDKRuntimeException

class EMVThreeDS2ServiceImpl(private val service: ThreeDS2Service) : EMVThreeDS2Service {
    override fun cleanup(context: Context?) {
        try {
            service.cleanup(context)
        } catch (ex: SDKNotInitializedException) {
            // Only the not-initialized case is translated, and the original exception's message
            // and cause are not passed on.
            throw EMVSDKNotInitializedException()
        }
    }

    /**
     * The getter runs on every read, so each access calls the service again and can throw if the
     * service is not initialized.
     */
    override val sdkVersion: String get() {
        try {
            return service.getSDKVersion()
        } catch (ex: SDKNotInitializedException) {
            throw EMVSDKNotInitializedException()
        } catch (ex: SDKRuntimeException) {
            throw EMVSDKRuntimeException(ex.message, ex.errorCode, ex.cause)
        }
    }

    override val warnings: List<EMVWarning> get() {
        try {
            // Each service warning is copied field by field into a new EMVWarning, and an empty
            // warning list gives an empty list.
            return service.getWarnings().map { EMVWarning(it.id, it.message, it.severity) }.toMutableList()
        } catch (ex: SDKNotInitializedException) {
            throw EMVSDKNotInitializedException()
        }
    }

    override fun createTransaction(bin: String?, messageVersion: String?): EMVTransaction {
        try {
            val transaction = service.createTransaction(bin, messageVersion)
            // The raw transaction is wrapped so that its calls translate exceptions the same way
            // this class does.
            return EMVTransactionImpl(transaction)
        } catch (ex: SDKNotInitializedException) {
            throw EMVSDKNotInitializedException()
        } catch (ex: InvalidInputException) {
            throw EMVInvalidInputException(ex.message, ex.cause);
        } catch (ex: SDKRuntimeException) {
            throw EMVSDKRuntimeException(ex.message, ex.errorCode, ex.cause)
        };
    }

    override fun initialize(
        context: Context?,
        configParams: EMVConfigParameters?,
        locale: String?,
        uiCustomization: EMVUiCustomization?
    ) {
        try {
            // A null configParams or uiCustomization is passed on as null; otherwise the wrapped
            // object it holds is handed to the service.
            service.initialize(context, configParams?.configParams, locale, uiCustomization?.uiCustomization)
        } catch (ex: SDKAlreadyInitializedException) {
            throw EMVSDKAlreadyInitializedException(ex.message, ex.cause)
        } catch (ex: InvalidInputException) {
            throw EMVInvalidInputException(ex.message, ex.cause)
        } catch (ex: SDKRuntimeException) {
            throw EMVSDKRuntimeException(ex.message, ex.errorCode, ex.cause)
        }
    }
}
