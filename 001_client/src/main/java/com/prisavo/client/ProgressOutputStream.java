package com.prisavo.client;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.io.IOException;
import java.io.OutputStream;

import org.apache.commons.io.output.CountingOutputStream;

/**
 * Counts the bytes written through it and, after each write, tells its listener with an event whose
 * source is this stream, so a download screen can read the byte count.
 */
public final class ProgressOutputStream extends CountingOutputStream {
    private final ActionListener listener;

    public ProgressOutputStream(OutputStream out, ActionListener listener) {
        super(out);
        this.listener = listener;
    }

    @Override
    protected void afterWrite(int n) throws IOException {
        super.afterWrite(n);
        if (this.listener != null) {
            this.listener.actionPerformed(new ActionEvent(this, 0, null));
        }
    }
}
