/*
 * Opens an INdsConnection for a URL, directly or through a proxy host and port.
 */
package com.solvolia.threeds.widget

import java.net.URL

interface INdsConnectionFactory {
    @Throws(Exception::class)
    fun openConnection(url: URL): INdsConnection
    @Throws(Exception::class)
    fun openConnection(url: URL, proxyHost: String, proxyPort: Int): INdsConnection
}
