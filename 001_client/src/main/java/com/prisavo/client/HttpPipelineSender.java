/*
 * A background thread that opens one socket to the pipeline's host and port, then repeatedly takes
 * the next queued item from the HttpPipeline, writes its request's head to the pipeline's output
 * stream in ASCII and reports the item complete. Interruption ends the thread quietly. Any other
 * exception, including a failed connect or a malformed URL, goes to the pipeline's fail with the
 * most recently taken item, or null if none was taken yet.
 */
package com.prisavo.client;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.Proxy;
import java.net.Socket;
import java.net.URL;
import java.nio.charset.Charset;
import java.util.Iterator;

public final class HttpPipelineSender
extends Thread {

    private HttpPipeline pipeline = null;
    private static Charset charset = Charset.forName("ASCII");
    private static final String CRLF = "\r\n";

    public HttpPipelineSender(HttpPipeline httpPipeline) {
        super("HttpPipelineSender");
        this.pipeline = httpPipeline;
    }

    private void writeRequest(HttpRequest2 httpRequest2, OutputStream outputStream) throws IOException {
        String string = httpRequest2.getMethod() + " " + new URL(httpRequest2.getUrl()).getFile() + " " + httpRequest2.getVersion() + HttpPipelineSender.CRLF;
        this.writeString(outputStream, string);
        // Headers are written in the map's iteration order, one "name: value" line each.
        Iterator iterator = httpRequest2.getHeaders().keySet().iterator();
        while (iterator.hasNext()) {
            String string2 = (String)iterator.next();
            string = string2 + ": " + (String)httpRequest2.getHeaders().get(string2) + HttpPipelineSender.CRLF;
            this.writeString(outputStream, string);
        }
        // The lone CRLF ends the header block; nothing more is written for the request.
        this.writeString(outputStream, HttpPipelineSender.CRLF);
    }

    @Override
    public void run() {
        ItemStateHolder itemStateHolder = null;
        try {
            this.connect();
            while (!Thread.interrupted()) {
                itemStateHolder = this.pipeline.takeNext();
                HttpRequest2 httpRequest2 = itemStateHolder.getPrimary();
                OutputStream outputStream = this.pipeline.getOutputStream();
                this.writeRequest(httpRequest2, outputStream);
                // complete is called as soon as the head is written; this method reads no
                // response.
                this.pipeline.complete(itemStateHolder);
            }
        }
        catch (InterruptedException interruptedException) {
            return;
        }
        catch (Exception exception) {
            this.pipeline.fail(itemStateHolder, exception);
        }
    }

    private void connect() throws IOException {
        String string = this.pipeline.getHost();
        int n = this.pipeline.getPort();
        Proxy proxy = this.pipeline.getProxy();
        Socket socket = new Socket(proxy);
        // The connect waits at most 5000 ms through the pipeline's proxy, and the socket is then
        // handed to the pipeline via setSocket.
        socket.connect(new InetSocketAddress(string, n), 5000);
        this.pipeline.setSocket(socket);
    }

    private void writeString(OutputStream outputStream, String string) throws IOException {
        // Encoding as ASCII turns any non-ASCII character into the charset's replacement byte.
        outputStream.write(string.getBytes(charset));
    }
}
