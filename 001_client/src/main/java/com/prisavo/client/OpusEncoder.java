package com.prisavo.client;

/**
 * Stand-in for the Opus voice codec (an outside codec engine): frames pass as plain 16-bit
 * samples, as PcmEncoder codes them, with Opus's frame length.
 */
public final class OpusEncoder extends PcmEncoder {
    // Plain frame size: 10 ms at 48 kHz, so a raw frame (960 bytes) fits the 1024-byte buffer a
    // BitBuffer reads a packet into.
    private static final int OPUS_FRAME = 480;

    /** Sets up the encoding side (AudioCodec). */
    public void init() {
        this.setFrameSize(OPUS_FRAME);
    }

    /** Sets up the decoding side (AudioEncoder). */
    public void setup() {
        this.setFrameSize(OPUS_FRAME);
    }
}
