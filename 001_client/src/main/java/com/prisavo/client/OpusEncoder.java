package com.prisavo.client;

/**
 * Stand-in for the Opus voice codec (an outside codec engine): frames pass as plain 16-bit
 * samples, as PcmEncoder codes them, with Opus's frame length.
 */
public final class OpusEncoder extends PcmEncoder {
    // Plain frame size: 20 ms at 48 kHz.
    private static final int OPUS_FRAME = 960;

    /** Sets up the encoding side (AudioCodec). */
    public void init() {
        this.setFrameSize(OPUS_FRAME);
    }

    /** Sets up the decoding side (AudioEncoder). */
    public void setup() {
        this.setFrameSize(OPUS_FRAME);
    }
}
