/*
 * Wraps a decoded audio source so that playback repeats forever. The constructor marks the start
 * of the buffered raw stream. Whenever the current decoder reports end of data, readBuffer rewinds
 * to that mark and builds a fresh decoder through the same reader.
 */
package com.prisavo.client;

import java.io.BufferedInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.nio.ByteBuffer;

import javax.sound.sampled.AudioFormat;

public final class LoopingAudioStream implements AudioSource {

    private AudioSource delegate;
    private final ResourceReader codec;
    private final BufferedInputStream buffer;

    @Override
    public void close() throws IOException {
        this.delegate.close();
        this.buffer.close();
    }

    @Override
    public ByteBuffer readBuffer(int size) throws IOException {
        ByteBuffer buffer2 = this.delegate.readBuffer(size);
        if (!buffer2.hasRemaining()) {
            // End of stream reached: rewind to the mark and start decoding again
            this.delegate.close();
            this.buffer.reset();
            this.delegate = this.codec.read(new NonClosingInputStream(this.buffer));
            // If the source holds no audio, this read is empty too, and the empty buffer is
            // returned.
            buffer2 = this.delegate.readBuffer(size);
        }
        return buffer2;
    }

    @Override
    public AudioFormat getFormat() {
        return this.delegate.getFormat();
    }

    public LoopingAudioStream(ResourceReader reader, InputStream inputStream) throws IOException {
        this.codec = reader;
        this.buffer = new BufferedInputStream(inputStream);
        // A mark limit of Integer.MAX_VALUE lets reset() return to the start however many bytes
        // one pass has read.
        this.buffer.mark(Integer.MAX_VALUE);
        // The NonClosingInputStream wrapper lets each decoder be closed without closing the shared
        // buffer.
        this.delegate = reader.read(new NonClosingInputStream(this.buffer));
    }
}
