package com.prisavo.client;

/**
 * Stand-in for the speech voice decoder (an outside codec engine), the reading side of the speech
 * codec PcmEncoder stands for: frames are read as the plain 16-bit samples PcmEncoder writes
 * (AudioDecodingStream, stream modes 1 and 2).
 */
public final class ExtendedDecoder extends PcmEncoder {
    /** Sets up the decoding side for narrow band (stream mode 1). */
    public void initModeOne() {
        this.setupMono();
    }

    /** Sets up the decoding side for wide band (stream mode 2). */
    public void initModeTwo() {
        this.setupStereo();
    }
}
