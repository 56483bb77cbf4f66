/*
 * Sends HTTPS GET and POST requests with 10-second connect and read timeouts and a TLSv1.2
 * SSLContext. On KitKat and older, sockets are wrapped so that TLSv1.2 is the only enabled
 * protocol. Each call returns a Response. Only status 200 sets success and fills the content type
 * and body; any other code leaves them at their defaults.
 */
package com.privador.android.sdk;

import android.os.Build;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.OutputStreamWriter;
import java.net.InetAddress;
import java.net.Socket;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.security.KeyManagementException;
import java.security.NoSuchAlgorithmException;

import javax.net.ssl.HttpsURLConnection;
import javax.net.ssl.SSLContext;
import javax.net.ssl.SSLSocket;
import javax.net.ssl.SSLSocketFactory;

final class NetworkClient {

  private static final String tag = NetworkClient.class.getSimpleName();
  private final Logger logger = new Logger(NetworkClient.class);

  /**
   * Passing null to init uses the default key managers, trust managers and random source. The
   * wrapper is applied only at or below KITKAT; newer versions use the base factory directly.
   */
  private static void enableTls12(HttpsURLConnection connection) throws KeyManagementException, NoSuchAlgorithmException {
    SSLContext sslcontext = SSLContext.getInstance("TLSv1.2");
    sslcontext.init(null, null, null);
    SSLSocketFactory baseFactory = sslcontext.getSocketFactory();
    if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.KITKAT) {
      SSLSocketFactory tls12SocketFactory = new Tls12SocketFactory(baseFactory);
      connection.setSSLSocketFactory(tls12SocketFactory);
    } else {
      connection.setSSLSocketFactory(baseFactory);
    }
  }

  /**
   * Copies the stream in chunks of up to 4096 bytes until read returns a non-positive count. An
   * empty stream yields an empty array.
   */
  private byte[] readFully(InputStream is) throws IOException {
    ByteArrayOutputStream output = new ByteArrayOutputStream();

    try {
      byte[] buffer = new byte[4096];
      int n;
      while ((n = is.read(buffer)) > 0) {
        output.write(buffer, 0, n);
      }
      return output.toByteArray();
    } finally {
      try {
        output.close();
      } catch (Exception e) {
        logger.error("Failed to close ByteArrayOutputStream!", e);
      }
    }
  }

  /**
   * The cast requires an https URL. The request is sent when getResponseCode is called.
   */
  Response get(String url) throws IOException, KeyManagementException, NoSuchAlgorithmException {
    Response response = new Response();
    HttpsURLConnection connection = (HttpsURLConnection) new URL(url).openConnection();
    connection.setConnectTimeout(10000);
    connection.setReadTimeout(10000);
    enableTls12(connection);
    connection.setRequestMethod("GET");

    response.responseCode = connection.getResponseCode();
    if (response.responseCode == 200) {
      response.success = true;
      response.contentType = connection.getHeaderField("Content-Type");
      response.body = readFully(connection.getInputStream());
    }
    return response;
  }

  /**
   * setDoOutput must come before getOutputStream. The body is written as UTF-8, and the streams
   * are closed before getResponseCode so the full request is sent first.
   */
  Response post(String body, String url, String contentType) throws IOException, KeyManagementException, NoSuchAlgorithmException {
    Response response = new Response();
    HttpsURLConnection connection = (HttpsURLConnection) new URL(url).openConnection();
    connection.setConnectTimeout(10000);
    connection.setReadTimeout(10000);
    enableTls12(connection);
    connection.setRequestMethod("POST");

    connection.setDoOutput(true);
    connection.setRequestProperty("Content-Type", contentType);

    OutputStream os = connection.getOutputStream();
    OutputStreamWriter osw = new OutputStreamWriter(os, StandardCharsets.UTF_8);

    String finalBody = body;
    osw.write(finalBody);
    osw.flush();
    osw.close();
    os.close();

    response.responseCode = connection.getResponseCode();
    if (response.responseCode == 200) {
      response.success = true;
      response.contentType = connection.getHeaderField("Content-Type");
      response.body = readFully(connection.getInputStream());
    }
    return response;
  }

  /**
   * Every createSocket overload delegates to the base factory and then restricts the returned
   * socket to TLSv1.2. Cipher suite queries pass straight through.
   */
  static class Tls12SocketFactory extends SSLSocketFactory {

    private static final String[] enabledProtocols = {"TLSv1.2"};

    private final SSLSocketFactory delegate;

    Tls12SocketFactory(SSLSocketFactory base) {
      this.delegate = base;
    }

    private Socket enableTls12Protocols(Socket socket) {
      // Only SSLSocket instances are changed. Other sockets are returned untouched.
      if (socket instanceof SSLSocket) {
        ((SSLSocket) socket).setEnabledProtocols(enabledProtocols);
      }
      return socket;
    }

    @Override
    public Socket createSocket(String host, int port) throws IOException {
      return enableTls12Protocols(
          delegate.createSocket(
              host,
              port));
    }

    @Override
    public Socket createSocket(String host, int port, InetAddress localHost, int localPort) throws IOException {
      return enableTls12Protocols(
          delegate.createSocket(
              host,
              port,
              localHost,
              localPort));
    }

    @Override
    public Socket createSocket(InetAddress host, int port) throws IOException {
      return enableTls12Protocols(
          delegate.createSocket(
              host,
              port));
    }

    @Override
    public Socket createSocket(InetAddress address, int port, InetAddress localAddress, int localPort) throws IOException {
      return enableTls12Protocols(
          delegate.createSocket(
              address,
              port,
              localAddress,
              localPort));
    }

    @Override
    public Socket createSocket(Socket s, String host, int port, boolean autoClose) throws IOException {
      return enableTls12Protocols(
          delegate.createSocket(
              s,
              host,
              port,
              autoClose));
    }

    @Override
    public String[] getDefaultCipherSuites() {
      return delegate.getDefaultCipherSuites();
    }

    @Override
    public String[] getSupportedCipherSuites() {
      return delegate.getSupportedCipherSuites();
    }
  }

  /**
   * Inner class, so it needs a NetworkClient instance; both request methods create one on that
   * instance.
   */
  class Response {
    boolean success;
    int responseCode;
    String contentType;
    byte[] body;

    Response() {
      success = false;
    }
  }
}
