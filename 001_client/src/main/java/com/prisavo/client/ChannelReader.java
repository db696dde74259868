package com.prisavo.client;

import java.io.IOException;
import java.nio.channels.FileChannel;

import org.lwjgl.system.MemoryUtil;

/**
 * Feeds an image decoder from a file channel, which can move its position both ways.
 */
public final class ChannelReader extends SafeIoStream {
    private final FileChannel channel;

    public ChannelReader(FileChannel channel) {
        this.channel = channel;
    }

    /**
     * Reads up to byteCount bytes to the native address; 0 at the end of the file.
     */
    @Override
    public int readUnit(long bufferIndex, int byteCount) throws IOException {
        return Math.max(0, this.channel.read(MemoryUtil.memByteBuffer(bufferIndex, byteCount)));
    }

    /**
     * Skips value bytes, or steps back when value is negative.
     */
    @Override
    public void writeUnit(int value) throws IOException {
        this.channel.position(this.channel.position() + value);
    }

    @Override
    public void close() throws IOException {
        this.channel.close();
    }
}
