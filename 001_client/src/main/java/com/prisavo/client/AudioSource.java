/*
 * Closeable audio stream that reports its format and reads its data into byte buffers.
 */
package com.prisavo.client;

import java.io.Closeable;
import java.io.IOException;
import java.nio.ByteBuffer;

import javax.sound.sampled.AudioFormat;

public interface AudioSource
extends Closeable {
    public AudioFormat getFormat();

    public ByteBuffer readBuffer(int size) throws IOException;
}
