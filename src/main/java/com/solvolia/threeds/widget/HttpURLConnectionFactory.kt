/*
 * Opens HTTP connections, either directly or through an HTTP proxy, and wraps each one as an
 * INdsConnection. Both openConnection overloads hand the URLConnection to createNdsConnection,
 * which casts and prepares it before wrapping it in NdsConnection. NdsConnection forwards
 * timeouts, request headers, body writing and response reading to the single HttpURLConnection it
 * owns. Headers should be set before write or any response read, since HttpURLConnection rejects
 * request properties once connected.
 */
package com.solvolia.threeds.widget

import java.io.BufferedReader
import java.io.DataOutputStream
import java.io.IOException
import java.io.InputStream
import java.io.InputStreamReader
import java.net.HttpURLConnection
import java.net.InetSocketAddress
import java.net.ProtocolException
import java.net.Proxy
import java.net.URL
import java.net.URLConnection

class HttpURLConnectionFactory : INdsConnectionFactory {

    @Throws(IOException::class)
    override fun openConnection(url: URL): INdsConnection = createNdsConnection(url.openConnection())

    /**
     * InetSocketAddress tries to resolve proxyHost to an address when it is constructed.
     */
    @Throws(IOException::class)
    override fun openConnection(url: URL, proxyHost: String, proxyPort: Int): INdsConnection =
        createNdsConnection(url.openConnection(Proxy(Proxy.Type.HTTP, InetSocketAddress(proxyHost, proxyPort))))

    // Every connection is prepared as a POST with both input and output enabled.
    @Throws(ProtocolException::class)
    private fun createNdsConnection(connection: URLConnection): INdsConnection = (connection as HttpURLConnection).run {
        // The cast above throws ClassCastException for a URL whose connection isn't HTTP, such as
        // a file: URL.
        requestMethod = "POST"
        doInput = true
        doOutput = true
        NdsConnection(this)
    }

    class NdsConnection(private val mConnection: HttpURLConnection) : INdsConnection {

        /**
         * Reading this sends the request if it hasn't gone yet, and gives -1 when the reply isn't
         * valid HTTP.
         */
        override val responseCode: Int
            @Throws(IOException::class)
            get() = mConnection.responseCode

        override val responseMessage: String
            @Throws(IOException::class)
            get() = mConnection.responseMessage

        override var headers: Map<String, String>
            get() {
                val headers: MutableMap<String, String> = mutableMapOf()
                // Index 0 holds the status line with a null key, so reading starts at 1 and stops
                // at the first null key. A header name sent twice keeps only its last value.
                var key = mConnection.getHeaderFieldKey(1)
                var value = mConnection.getHeaderField(1)
                var pos = 1
                while (key != null) {
                    headers[key] = value
                    key = mConnection.getHeaderFieldKey(++pos)
                    value = mConnection.getHeaderField(pos)
                }
                return headers
            }
            set(headers) {
                // The getter returns response headers, not these; names missing from a new map
                // keep any value set earlier.
                for ((key, value) in headers) {
                    mConnection.setRequestProperty(key, value)
                }
            }

        override fun setConnectTimeout(timeout: Int) {
            mConnection.connectTimeout = timeout
        }

        override fun setReadTimeout(timeout: Int) {
            mConnection.readTimeout = timeout
        }

        @Throws(IOException::class)
        override fun read(): String? {
            // For status codes of 400 or above, getting inputStream throws, and readError() reads
            // that body instead.
            return readStream(mConnection.inputStream)
        }

        @Throws(IOException::class)
        override fun write(content: ByteArray) {
            var output: DataOutputStream? = null
            try {
                output = DataOutputStream(mConnection.outputStream)
                output.write(content)
                output.flush()
            } finally {
                // Closing here also closes the connection's output stream, so the whole body goes
                // in one call.
                output?.close()
            }
        }

        @Throws(IOException::class)
        override fun readError(): String? {
            // errorStream is null when the request didn't fail or the server sent no body, so this
            // returns null then.
            return readStream(mConnection.errorStream)
        }

        // Joins all lines of the stream without separators; null when there is no stream.
        @Throws(IOException::class)
        private fun readStream(stream: InputStream?): String? {
            return stream?.let {
                var reader: BufferedReader? = null
                try {
                    // No charset is given, so the platform default decodes the bytes.
                    reader = BufferedReader(InputStreamReader(it))
                    val read = StringBuilder()
                    var line = reader.readLine()
                    while (line != null) {
                        read.append(line)
                        line = reader.readLine()
                    }
                    read.toString()
                } finally {
                    reader?.close()
                }
            }
        }
    }

}
