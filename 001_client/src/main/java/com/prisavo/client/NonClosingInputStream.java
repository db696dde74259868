/*
 * Wraps a stream so that close() does nothing and the wrapped stream is left open for its owner.
 */
package com.prisavo.client;

import java.io.FilterInputStream;
import java.io.InputStream;

public final class NonClosingInputStream extends FilterInputStream {
    @Override
    public void close() {
    }

    public NonClosingInputStream(InputStream in) {
        super(in);
    }
}
