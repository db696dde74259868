package com.prisavo.client;

/**
 * Stand-in part of the voice codec (an outside codec engine, see DataSetBase): one coding mode of
 * a frame, as ChunkDataSet's template table lists them. It holds the mode's settings as given:
 * four 0/1 switches of the pitch and gain coding, the line-spectrum sampler, the pitch predictor
 * and the innovation layer (a SparseCodingLayer; null where the mode has none), two enhancement
 * weights, a comb-filter gain (-1 = off) and the bits one frame of the mode takes.
 */
public final class Template {
    public final int lowBitratePitch;
    public final int forcedPitchGain;
    public final int subframeGain;
    public final int doubleCodebook;
    public final Object lineSpectrum;
    public final Object pitchPredictor;
    public final Object innovation;
    public final float enhancementWeight1;
    public final float enhancementWeight2;
    public final float combGain;
    public final int bitsPerFrame;

    public Template(int lowBitratePitch, int forcedPitchGain, int subframeGain, int doubleCodebook, Object lineSpectrum,
            Object pitchPredictor, Object innovation, float enhancementWeight1, float enhancementWeight2, float combGain,
            int bitsPerFrame) {
        this.lowBitratePitch = lowBitratePitch;
        this.forcedPitchGain = forcedPitchGain;
        this.subframeGain = subframeGain;
        this.doubleCodebook = doubleCodebook;
        this.lineSpectrum = lineSpectrum;
        this.pitchPredictor = pitchPredictor;
        this.innovation = innovation;
        this.enhancementWeight1 = enhancementWeight1;
        this.enhancementWeight2 = enhancementWeight2;
        this.combGain = combGain;
        this.bitsPerFrame = bitsPerFrame;
    }
}
