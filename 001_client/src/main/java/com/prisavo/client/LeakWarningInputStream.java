package com.prisavo.client;

import java.io.FilterInputStream;
import java.io.IOException;
import java.io.InputStream;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;

/**
 * Wraps a resource stream while debugging: if the stream is collected without being closed, the
 * resource, its pack and the place that opened it are logged.
 */
public final class LeakWarningInputStream extends FilterInputStream {
    private static final Logger LOGGER = LogManager.getLogger();
    private final Exception openedAt;
    private final String description;
    private boolean closed;

    public LeakWarningInputStream(InputStream stream, ResourceLocation location, String packName) {
        super(stream);
        this.description = "'" + location + "' from pack '" + packName + "'";
        this.openedAt = new Exception("opened here");
    }

    @Override
    public void close() throws IOException {
        super.close();
        this.closed = true;
    }

    @Override
    protected void finalize() throws Throwable {
        if (!this.closed) {
            LOGGER.warn("Resource stream {} was never closed", this.description, this.openedAt);
        }
        super.finalize();
    }
}
