package com.prisavo.client;

/**
 * A voice encoder as AudioCodec drives it: set to a target bitrate, it takes frames of a fixed
 * number of samples and writes each one, encoded, into the bits.
 */
public interface VoiceEncoder {
    void setBitrate(int bitrate);

    /** The samples one frame holds. */
    int getFrameSize();

    /** Encodes one frame of samples into the bits. */
    void encode(BitBuffer bits, float[] input);
}
