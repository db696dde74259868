/*
 * Sends a string body over the connection set up by HttpRequest: it sets request options, writes
 * the body through a character writer and returns itself. Any exception raised while sending is
 * wrapped in a LoadException.
 */
package com.prisavo.client;

import java.io.OutputStream;
import java.io.OutputStreamWriter;

/**
 * Request that writes a string body to the connection.
 */
public final class HttpBodyRequest
        extends HttpRequest {
    private final String body;

    public HttpBodyRequest(String url, String body, int timeOut, int readTimeOut) {
        super(url, timeOut, readTimeOut);
        this.body = body;
    }

    @Override
    public HttpBodyRequest openConnection2() {
        try {
            OutputStream os;
            // With a null body this header is skipped, but the write below then throws, and that
            // surfaces as a LoadException.
            if (this.body != null) {
                this.connection.setRequestProperty(SkinManager.decodeString(""), ImageFormat.unmaskText(""));
            }
            this.connection.setDoOutput(true);
            this.connection.setDoInput(true);
            this.connection.setRequestMethod(SkinManager.decodeString(""));
            OutputStreamWriter writer = new OutputStreamWriter(os = this.connection.getOutputStream(), ImageFormat.unmaskText(""));
            writer.write(this.body);
            writer.close();
            os.flush();
            return this;
        }
        catch (Exception e) {
            throw new LoadException(e.getMessage(), e);
        }
    }
}
