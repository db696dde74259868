package com.prisavo.client;

import java.util.Map;

/**
 * Value holder for the response to one HttpRequest2, as RequestCallback.onSuccess receives it:
 * the status code, the status line, the header values and the body.
 */
public final class PackEntry {
    public final int status;
    public final String statusLine;
    public final Map<String, String> headers;
    public final byte[] body;

    public PackEntry(int status, String statusLine, Map<String, String> headers, byte[] body) {
        this.status = status;
        this.statusLine = statusLine;
        this.headers = headers;
        this.body = body;
    }
}
