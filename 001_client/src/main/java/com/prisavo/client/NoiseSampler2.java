package com.prisavo.client;

import java.util.stream.IntStream;

/**
 * The octave set BlendedNoise reads one octave at a time (getOctave, wrap): the same noise as
 * PerlinOctaves, under the name BlendedNoise gives it.
 */
public final class NoiseSampler2 extends PerlinOctaves {
    public NoiseSampler2(SkippableRandom random, IntStream octaveNumbers) {
        super(random, octaveNumbers);
    }
}
