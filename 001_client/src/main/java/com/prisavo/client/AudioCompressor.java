package com.prisavo.client;

/**
 * Stereo for the speech encoders, which code one channel: a stereo frame is folded into its mono
 * mix, and the left channel's share of the frame's energy travels alongside as a stereo section
 * (type code 9, the code BitReader hands to readParams). The decoding side reads that share back.
 */
public final class AudioCompressor {
    private static final int STEREO_SECTION = 9;
    // The code gives no marker ahead of the type code (none is written) and no width for the share.
    private static final int SHARE_BITS = 8;
    private static final int SHARE_STEPS = (1 << SHARE_BITS) - 1;

    /**
     * The left channel's share of the energy in the last section read; even until one is read.
     */
    private float leftShare = 0.5F;

    /**
     * Mixes the interleaved stereo frame in data (left, right, left, ...) down to mono in its first
     * frameSize places and writes the stereo section for it to bits.
     */
    public static void encodeFrame(BitBuffer bits, float[] data, int frameSize) {
        float energyLeft = 0.0F;
        float energyRight = 0.0F;
        for (int i = 0; i < frameSize; ++i) {
            float left = data[2 * i];
            float right = data[2 * i + 1];
            energyLeft += left * left;
            energyRight += right * right;
            data[i] = 0.5F * (left + right);
        }

        float energy = energyLeft + energyRight;
        float leftShare = energy > 0.0F ? energyLeft / energy : 0.5F;
        bits.writeBits(STEREO_SECTION, 4);
        bits.writeBits(Math.round(leftShare * SHARE_STEPS), SHARE_BITS);
    }

    /**
     * Reads a stereo section, the part after its type code.
     */
    public void readParams(BitBuffer bits) {
        this.leftShare = bits.readBits(SHARE_BITS) / (float) SHARE_STEPS;
    }
}
