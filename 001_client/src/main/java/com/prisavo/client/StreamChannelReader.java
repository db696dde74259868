package com.prisavo.client;

import java.io.IOException;
import java.nio.ByteBuffer;
import java.nio.channels.ReadableByteChannel;
import java.util.Arrays;

import org.lwjgl.system.MemoryUtil;

/**
 * Feeds an image decoder from a stream. What has been read is kept, so the decoder can also step
 * back.
 */
public final class StreamChannelReader extends SafeIoStream {
    private final ReadableByteChannel channel;
    private byte[] data = new byte[8192];
    private int filled;
    private int position;
    private boolean ended;

    public StreamChannelReader(ReadableByteChannel channel) {
        this.channel = channel;
    }

    // Reads from the stream until at least end bytes are held or the stream ends.
    private void fillTo(int end) throws IOException {
        while (this.filled < end && !this.ended) {
            if (this.filled == this.data.length) {
                this.data = Arrays.copyOf(this.data, this.data.length * 2);
            }
            int read = this.channel.read(ByteBuffer.wrap(this.data, this.filled, this.data.length - this.filled));
            if (read < 0) {
                this.ended = true;
            } else {
                this.filled += read;
            }
        }
    }

    @Override
    public int readUnit(long bufferIndex, int byteCount) throws IOException {
        this.fillTo(this.position + byteCount);
        int count = Math.min(byteCount, this.filled - this.position);
        MemoryUtil.memByteBuffer(bufferIndex, count).put(this.data, this.position, count);
        this.position += count;
        return count;
    }

    /**
     * Skips value bytes, or steps back when value is negative; never past either end.
     */
    @Override
    public void writeUnit(int value) throws IOException {
        this.fillTo(this.position + value);
        this.position = Math.max(0, Math.min(this.filled, this.position + value));
    }

    @Override
    public void close() throws IOException {
        this.channel.close();
    }
}
