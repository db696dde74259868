package com.prisavo.client;

import javax.sound.sampled.AudioFormat;

/**
 * The PCM format the voice chat records from the microphone and hands to its encoders: 16-bit
 * signed samples in little-endian byte order, as the encoders read them.
 */
public final class AudioFormats {
    // The code gives no sample rate or channel count: 16 kHz mono is taken.
    private static final AudioFormat FORMAT = new AudioFormat(16000.0F, 16, 1, true, false);

    private AudioFormats() {
    }

    public static AudioFormat getAudioFormat() {
        return FORMAT;
    }
}
