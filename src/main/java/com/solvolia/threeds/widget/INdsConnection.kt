/*
 * Describes one HTTP exchange: set timeouts and headers, write the body, then read the status and
 * either read() or readError().
 */
package com.solvolia.threeds.widget

import java.io.IOException

interface INdsConnection {

    fun setConnectTimeout(timeout: Int)

    fun setReadTimeout(timeout: Int)

    @Throws(IOException::class)
    fun read(): String?

    @Throws(IOException::class)
    fun readError(): String?

    var headers: Map<String, String>

    @Throws(IOException::class)
    fun write(content: ByteArray)

    @get:Throws(IOException::class)
    val responseCode: Int

    @get:Throws(IOException::class)
    val responseMessage: String?

}
