/*
 * Sends one form-encoded request per call on a new background thread: the URL is joined from host
 * and uri, the map body is encoded by the owning NetworkService, and the outcome goes to the
 * continuation, which reposts it to the main thread.
 */
package com.solvolia.threeds.widget.internal

import java.io.IOException
import java.net.HttpURLConnection
import java.net.URL
import java.util.concurrent.TimeUnit

/**
 * wrapper for transport
 *
 * @param timeout The duration of the authentication request lifetime, in minutes. Used as a
 *   timeout parameter.
 */
internal class NetworkRequestService(
    private val service: NetworkService,
    private val timeout: Long,
    private val host: String,
    private val headers: Map<String, String>
) {
    /**
     * The timeout is read as minutes, so 2 becomes 120000 ms, and that value is used for both the
     * connect and the read timeout.
     */
    val timeoutInMS: Int =
        TimeUnit.MILLISECONDS.convert(timeout, TimeUnit.MINUTES).toInt()

    val send3DSRequest:
            (String, Map<String, String>, NetworkService.Continuation<NetworkService.Response>) -> Unit =
        { uri, data, callback ->
            Thread {
                    try {
                        val url = URL(formatUrlEndpoint(host, uri))
                        val connection = service.httpFactory.openConnection(url)
                        connection.headers = headers
                        connection.setConnectTimeout(timeoutInMS)
                        connection.setReadTimeout(timeoutInMS)
                        val body = service.getDataString(data)

                        Logger.debug(body)
                        connection.write(body.toByteArray())

                        // Only status 200 counts as success; a null body becomes an empty string,
                        // and any other status fails with the error stream text as the Throwable
                        // message.
                        if (connection.responseCode == HttpURLConnection.HTTP_OK) {
                            val response = connection.read() ?: ""
                            Logger.debug(response)
                            callback.resume(NetworkService.Response(connection.headers, response))
                        } else {
                            val error = connection.readError() ?: ""
                            Logger.debug(error)
                            callback.resumeWithException(Throwable(error))
                        }
                    } catch (e: IOException) {
                        // An IOException, including a malformed URL, also fails the continuation;
                        // other exceptions are not caught here.
                        callback.resumeWithException(e)
                    }
                }
                .start()
        }
}
