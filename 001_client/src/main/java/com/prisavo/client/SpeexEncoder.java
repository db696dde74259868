package com.prisavo.client;

/**
 * Stand-in for the Speex voice encoder, an outside codec the client has no code of. It is not
 * Speex: it keeps the codec's frame sizes (160 samples a frame in narrowband, 320 in wideband) and
 * writes each frame uncompressed, every sample as a clamped 16-bit value. The bitrate it is given
 * is kept but does not change the output.
 */
public final class SpeexEncoder implements VoiceEncoder {
    private static final int NARROWBAND_FRAME = 160;
    private static final int WIDEBAND_FRAME = 320;
    private int frameSize = NARROWBAND_FRAME;
    private int bitrate;

    /** Narrowband mode: 160-sample frames. */
    public void initNarrow() {
        this.frameSize = NARROWBAND_FRAME;
    }

    /** Wideband mode: 320-sample frames. */
    public void initWide() {
        this.frameSize = WIDEBAND_FRAME;
    }

    @Override
    public void setBitrate(int bitrate) {
        this.bitrate = bitrate;
    }

    @Override
    public int getFrameSize() {
        return this.frameSize;
    }

    @Override
    public void encode(BitBuffer bits, float[] input) {
        for (float sample : input) {
            int value = Math.max(Short.MIN_VALUE, Math.min(Short.MAX_VALUE, Math.round(sample)));
            bits.writeBits(value & 0xFFFF, 16);
        }
    }
}
