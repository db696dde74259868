package com.prisavo.client;

import java.util.Map;

/**
 * Value holder for the response to one HttpRequest2, as RequestCallback.onSuccess receives it:
 * the status code, the status line, the header values and the body.
 */
public final class PackEntry {
    private final int status;
    private final String statusLine;
    private final Map<String, String> headers;
    private final byte[] body;

    public PackEntry(int status, String statusLine, Map<String, String> headers, byte[] body) {
        this.status = status;
        this.statusLine = statusLine;
        this.headers = headers;
        this.body = body;
    }

    public int getStatus() {
        return this.status;
    }

    public String getStatusLine() {
        return this.statusLine;
    }

    public String getHeader(String name) {
        return this.headers.get(name);
    }

    public byte[] getBody() {
        return this.body;
    }
}
