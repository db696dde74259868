package com.prisavo.client;

import java.io.IOException;
import java.io.OutputStream;
import java.net.Proxy;
import java.net.Socket;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;

/**
 * One kept-alive connection to a host that requests are written to one after another
 * (HttpPipelineSender): the requests wait in a queue and are written in the order they came.
 */
public final class HttpPipeline {
    private static final Logger LOGGER = LogManager.getLogger();
    private final String host;
    private final int port;
    private final Proxy proxy;
    private final BlockingQueue<ItemStateHolder> queued = new LinkedBlockingQueue<>();
    private Socket socket;

    public HttpPipeline(String host, int port, Proxy proxy) {
        this.host = host;
        this.port = port;
        this.proxy = proxy;
    }

    public String getHost() {
        return this.host;
    }

    public int getPort() {
        return this.port;
    }

    public Proxy getProxy() {
        return this.proxy;
    }

    public synchronized void setSocket(Socket socket) {
        this.socket = socket;
    }

    /**
     * The next request to write, waiting until one is queued.
     */
    public ItemStateHolder takeNext() throws InterruptedException {
        return this.queued.take();
    }

    public synchronized OutputStream getOutputStream() throws IOException {
        if (this.socket == null) {
            throw new IOException("Pipeline to " + this.host + ":" + this.port + " is not connected");
        }
        return this.socket.getOutputStream();
    }

    /**
     * The request has been written out.
     */
    public void complete(ItemStateHolder request) {
        LOGGER.debug("Sent {} to {}:{}", request.getPrimary().getUrl(), this.host, this.port);
    }

    /**
     * Writing failed (request is null when the connection itself could not be opened): the
     * failure is logged and the connection closed, which ends the pipeline.
     */
    public synchronized void fail(ItemStateHolder request, Exception exception) {
        LOGGER.error("Pipeline to {}:{} failed{}", this.host, this.port, request == null ? "" : " at " + request.getPrimary().getUrl(), exception);
        if (this.socket != null) {
            try {
                this.socket.close();
            } catch (IOException e) {
                exception.addSuppressed(e);
            }
            this.socket = null;
        }
    }
}
