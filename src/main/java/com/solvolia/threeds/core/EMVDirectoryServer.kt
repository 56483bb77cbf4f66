/*
 * Holds one directory server's identifiers and key material, and checks that the key fields are
 * present.
 */
package com.solvolia.threeds.core

class EMVDirectoryServer(val dsId: String?,
                         val publicKey: String?,
                         val caCert: String?,
                         val kId: String? = null) {

    /**
     * True only when publicKey and caCert are both non-null and non-empty; dsId and kId are not
     * checked.
     */
    fun isDsKeyValid(): Boolean {
        return isPublicKeyValid() && isCaCertValid()
    }

    private fun isPublicKeyValid(): Boolean {
        return !publicKey.isNullOrEmpty()
    }

    private fun isCaCertValid(): Boolean {
        return !caCert.isNullOrEmpty()
    }
}
