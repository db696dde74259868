package com.prisavo.client;

import java.io.IOException;
import java.nio.ByteBuffer;
import java.nio.channels.WritableByteChannel;

import javax.annotation.Nullable;

import org.lwjgl.stb.STBIWriteCallback;

/**
 * The write callback the image encoder hands its output to: every block it gives is written to the
 * channel. The first failure is kept and no more is written; throwIfFailed reports it once the
 * encoder is done.
 */
public final class ChannelImageWriter extends STBIWriteCallback {
    private final WritableByteChannel output;
    @Nullable
    private IOException exception;

    public ChannelImageWriter(WritableByteChannel output) {
        this.output = output;
    }

    @Override
    public void invoke(long context, long data, int size) {
        if (this.exception != null) {
            return;
        }
        ByteBuffer buffer = STBIWriteCallback.getData(data, size);
        try {
            while (buffer.hasRemaining()) {
                this.output.write(buffer);
            }
        } catch (IOException e) {
            this.exception = e;
        }
    }

    public void throwIfFailed() throws IOException {
        if (this.exception != null) {
            throw this.exception;
        }
    }
}
