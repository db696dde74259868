package com.prisavo.client;

/**
 * Stereo for the speech encoders, which code one channel: a stereo frame is folded into its mono
 * mix, and the balance between the two channels and the share of energy the mix keeps travel
 * alongside as an in-band stereo section. The decoding side reads that section back.
 */
public final class AudioCompressor {
    /**
     * The in-band code that marks a section, and the type code of a stereo section.
     */
    private static final int INBAND_MARKER = 14;
    private static final int INBAND_STEREO = 9;
    /**
     * The energy ratios a stereo section can carry, indexed by its 2-bit code.
     */
    private static final float[] ENERGY_RATIOS = {0.25F, 0.315F, 0.397F, 0.5F};

    private float balance = 1.0F;
    private float energyRatio = 0.5F;

    /**
     * Mixes the interleaved stereo frame in data (left, right, left, ...) down to mono in its first
     * frameSize places and writes the stereo section for it to bits.
     */
    public static void encodeFrame(BitWriter bits, float[] data, int frameSize) {
        float energyLeft = 0.0F;
        float energyRight = 0.0F;
        float energyMix = 0.0F;
        for (int i = 0; i < frameSize; ++i) {
            float left = data[2 * i];
            float right = data[2 * i + 1];
            energyLeft += left * left;
            energyRight += right * right;
            data[i] = 0.5F * (left + right);
            energyMix += data[i] * data[i];
        }

        float balance = (float) (4.0 * Math.log((energyLeft + 1.0F) / (energyRight + 1.0F)));
        float energyRatio = energyMix / (1.0F + energyLeft + energyRight);
        bits.writeBits(INBAND_MARKER, 5);
        bits.writeBits(INBAND_STEREO, 4);
        bits.writeBits(balance > 0.0F ? 0 : 1, 1);
        bits.writeBits((int) Math.min(31.0F, (float) Math.floor(0.5F + Math.abs(balance))), 5);
        bits.writeBits(nearestRatio(energyRatio), 2);
    }

    /**
     * Reads a stereo section, the part after its type code.
     */
    public void readParams(BitWriter bits) {
        float sign = bits.readBits(1) != 0 ? -1.0F : 1.0F;
        this.balance = (float) Math.exp(sign * 0.25 * bits.readBits(5));
        this.energyRatio = ENERGY_RATIOS[bits.readBits(2)];
    }

    private static int nearestRatio(float energyRatio) {
        int index = 0;
        float best = Float.MAX_VALUE;
        for (int i = 0; i < ENERGY_RATIOS.length; ++i) {
            float distance = (energyRatio - ENERGY_RATIOS[i]) * (energyRatio - ENERGY_RATIOS[i]);
            if (distance < best) {
                best = distance;
                index = i;
            }
        }
        return index;
    }
}
