package com.prisavo.client;

/**
 * Stand-in for the Opus voice decoder (an outside codec engine), the reading side of OpusEncoder:
 * frames are read as the plain 16-bit samples PcmEncoder writes, with Opus's frame length.
 */
public final class BaseDecoder extends PcmEncoder {
    // Plain frame size: 20 ms at 48 kHz, as OpusEncoder uses.
    private static final int OPUS_FRAME = 960;

    /** Sets up the decoding side (AudioDecodingStream, stream mode 0). */
    public void init() {
        this.setFrameSize(OPUS_FRAME);
    }
}
