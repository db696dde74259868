package com.prisavo.client;

import java.net.Proxy;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Value holder for one HTTP request. Only the redirect count can change after construction.
 */
public final class HttpRequest2 {
    public final static String METHOD_GET = "GET";
    public final static String METHOD_HEAD = "HEAD";
    public final static String METHOD_POST = "POST";

    public final static String HTTP_1_0 = "HTTP/1.0";
    public final static String HTTP_1_1 = "HTTP/1.1";

    /**
     * The URL of the request.
     */
    private String url = null;

    /**
     * The timeout of the request.
     */
    private int timeout = 0;

    /**
     * The proxy server to use for sending the HTTP request.
     */
    private Proxy proxy = Proxy.NO_PROXY;

    /**
     * The request header values.
     */
    private Map headers;

    /**
     * The user agent of the request.
     */
    private String userAgent;

    /**
     * The method of the HTTP request.
     */
    private String method = null;

    /**
     * The HTTP version used for the HTTP request.
     */
    private String version = null;

    /**
     * The body data of the HTTP request.
     */
    private byte[] body;

    /**
     * The redirect count of the request.
     */
    private int redirectCount;


    public Proxy getProxy() {
        return proxy;
    }

    public String getVersion() {
        return version;
    }

    /**
     * Returns the stored array itself, not a copy.
     */
    public byte[] getBody() {
        return body;
    }

    public String getUrl() {
        return url;
    }

    /**
     * Starts at 0 and changes only through this setter.
     */
    public void setRedirectCount(int redirectCount) {
        this.redirectCount = redirectCount;
    }

    public int getRedirectCount() {
        return redirectCount;
    }

    public int getTimeout() {
        return timeout;
    }

    public String getMethod() {
        return method;
    }

    public HttpRequest2(String url, int timeout, Proxy proxy, String method, String version, String userAgent,
                        Map headers, byte[] body) {
        // These defaults are always overwritten below, so null arguments stay null. For example, a
        // null proxy does not fall back to NO_PROXY.
        this.url = null;
        this.timeout = 0;
        this.proxy = Proxy.NO_PROXY;
        this.method = null;
        this.version = null;
        this.userAgent = null;
        this.headers = new LinkedHashMap();
        this.body = null;
        this.redirectCount = 0;
        this.url = url;
        this.timeout = timeout;
        this.proxy = proxy;
        this.method = method;
        this.version = version;
        this.userAgent = userAgent;
        // The map is kept by reference, so later changes by the caller show through getHeaders.
        this.headers = headers;
        this.body = body;
    }

    public Map getHeaders() {
        return headers;
    }

    public String getUserAgent() {
        return userAgent;
    }
}
