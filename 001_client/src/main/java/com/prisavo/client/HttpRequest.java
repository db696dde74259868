/*
 * Wraps one HttpURLConnection for one request. The constructor opens the connection object and
 * sets its timeouts, the static factories pick a concrete subclass, and subclasses do the request
 * itself in openConnection2. connect runs that step only once per object; getResponseCode and
 * getResponseBody call it before they read. After getResponseBody the connection is disconnected,
 * so the object is not meant to be reused.
 */
package com.prisavo.client;

import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.Proxy;
import java.net.URL;

public abstract class HttpRequest {
    public HttpURLConnection connection;
    public String url;
    private boolean connected;

    /**
     * Default timeouts for the factories that take none: 5 seconds to connect, 60 seconds to read.
     */
    private static final int CONNECT_TIMEOUT_MS = 5000;
    private static final int READ_TIMEOUT_MS = 60000;

    public static HttpRequest createRequest(String serverId, String sessionId) {
        // serverId and sessionId are passed to the same two-string constructor that
        // createBasicRequest uses, with the default timeouts.
        return new HttpPostRequest2(serverId, sessionId, CONNECT_TIMEOUT_MS, READ_TIMEOUT_MS);
    }

    public abstract HttpRequest openConnection2();

    public int getResponseCode() {
        try {
            this.connect();
            return this.connection.getResponseCode();
        } catch (Exception e) {
            // Any failure, including a failed connect, comes back as an unchecked LoadException.
            throw new LoadException(e.getMessage(), e);
        }
    }

    public String getResponseBody() {
        try {
            this.connect();
            // Status 400 or above reads the error stream, because getInputStream throws for those
            // codes. The call to getResponseCode reconnects nothing, since connect has already set
            // the flag.
            String body = this.getResponseCode() >= 400 ? this.readStream(this.connection.getErrorStream()) : this.readStream(this.connection.getInputStream());
            // Runs after the body is read, so it only empties what is left and then disconnects.
            this.drainAndDisconnect();
            return body;
        } catch (IOException e) {
            throw new LoadException(e.getMessage(), e);
        }
    }

    public static int parseRetryAfter(HttpURLConnection connection) {
        String header = connection.getHeaderField(SpriteCacheRegistry.decodeLiteral(""));

        try {
            // A missing header gives null and a non-numeric one fails to parse; both fall back to
            // 5.
            return Integer.valueOf(header);
        } catch (Exception e) {
            return 5;
        }
    }

    public static HttpRequest createDefaultRequest(String url) {
        return new HttpConnection(url, CONNECT_TIMEOUT_MS, READ_TIMEOUT_MS);
    }

    public String getHeader(String key) {
        return readHeader(this.connection, key);
    }

    /**
     * When the property is already set, the new key and value are added after the old value rather
     * than replacing it, so repeated calls build up a list.
     */
    public static void appendHeader(HttpURLConnection connection, String key, String value) {
        String existing = connection.getRequestProperty(OffsetGrid3D.xorText(""));
        if (existing == null) {
            connection.setRequestProperty(SpriteCacheRegistry.decodeLiteral(""), key + "" + value);
        } else {
            connection.setRequestProperty(OffsetGrid3D.xorText(""), existing + "" + key + "" + value);
        }
    }

    public static HttpRequest createPutRequest(String url) {
        return new ConfiguredConnection(url, CONNECT_TIMEOUT_MS, READ_TIMEOUT_MS);
    }

    /**
     * Reads any unread bytes into a scratch buffer and throws them away. If the input stream
     * throws, as it does for error statuses, the error stream is drained instead. The finally
     * block disconnects in every case.
     */
    private void drainAndDisconnect() {
        byte[] buffer = new byte[1024];

        try {
            InputStream input = this.connection.getInputStream();

            while(input.read(buffer) > 0) {
            }

            input.close();
            return;
        } catch (Exception e) {
            try {
                InputStream error = this.connection.getErrorStream();
                if (error != null) {
                    while(error.read(buffer) > 0) {
                    }

                    error.close();
                    return;
                }
            } catch (IOException ignored) {
                return;
            }
        } finally {
            if (this.connection != null) {
                this.connection.disconnect();
            }

        }

    }

    public static HttpRequest createTimedRequest(String url, int connectTimeout, int readTimeout) {
        return new ConfiguredConnection(url, connectTimeout, readTimeout);
    }

    public HttpRequest(String url, int connectTimeOut, int readTimeOut) {
        try {
            this.url = url;
            // A proxy from ProxyHolder takes precedence; with none, the system default connection
            // is used.
            Proxy proxy = ProxyHolder.getProxy();
            if (proxy != null) {
                // openConnection only creates the connection object. No network traffic happens
                // until openConnection2 runs.
                this.connection = (HttpURLConnection)(new URL(url)).openConnection(proxy);
            } else {
                this.connection = (HttpURLConnection)(new URL(url)).openConnection();
            }

            // These timeouts must be set here, before the connection is made, for them to take
            // effect.
            this.connection.setConnectTimeout(connectTimeOut);
            this.connection.setReadTimeout(readTimeOut);
        } catch (MalformedURLException e) {
            throw new LoadException(e.getMessage(), e);
        } catch (IOException e) {
            throw new LoadException(e.getMessage(), e);
        }
    }

    public void setHeader(String key, String value) {
        appendHeader(this.connection, key, value);
    }

    public HttpRequest addHeader(String key, String value) {
        this.connection.addRequestProperty(key, value);
        return this;
    }

    public static HttpRequest createPatchRequest(String url, String body) {
        return new HttpBodyRequest(url, body, CONNECT_TIMEOUT_MS, READ_TIMEOUT_MS);
    }

    private String readStream(InputStream stream) throws IOException {
        // Some connections give no error stream, so a null stream gives an empty body instead of
        // an exception.
        if (stream == null) {
            return "";
        } else {
            InputStreamReader reader = new InputStreamReader(stream, OffsetGrid3D.xorText(""));
            StringBuilder builder = new StringBuilder();

            // Reads one char at a time until read returns -1 at end of stream.
            for(int character = reader.read(); character != -1; character = reader.read()) {
                builder.append((char)character);
            }

            return builder.toString();
        }
    }

    /**
     * The first call returns what openConnection2 returns; later calls return this and send
     * nothing again. The flag is set only after openConnection2 returns, so a call that throws can
     * be tried again.
     */
    public HttpRequest connect() {
        if (this.connected) {
            return this;
        }
        HttpRequest request = this.openConnection2();
        this.connected = true;
        return request;
    }

    public static HttpRequest createFormRequest(String url, String body, int connectTimeout, int readTimeout) {
        return new HttpBodyRequest(url, body, connectTimeout, readTimeout);
    }

    public static HttpRequest createBasicRequest(String url, String body, int connectTimeOut, int readTimeOut) {
        return new HttpPostRequest2(url, body, connectTimeOut, readTimeOut);
    }

    public static String readHeader(HttpURLConnection connection, String key) {
        try {
            return connection.getHeaderField(key);
        } catch (Exception e) {
            return "";
        }
    }

    public int getRetryAfter() {
        return parseRetryAfter(this.connection);
    }

}
