package com.prisavo.client;

import org.jetbrains.annotations.NotNull;

public final class AudioCodec {
    public static final String EMPTY = BadIndexException.decodeText("");
    private VoiceEncoder encoder;
    private final BitBuffer buffer = new BitBuffer();
    private int channels;
    private float[] samples;
    private int frameSize;
    private int sampleRate;

    /**
     * Initializes the encoder with the given data.
     *
     * @param encoderType The type of encoder to use:
     *                    0 = Opus, 1 = Speex narrowband, 2 = Speex wideband.
     *                    All other values are invalid.
     * @param bitrate     The target bitrate of the encoder.
     * @param sampleRate  The sample rate of the input audio.
     * @param channels    The number of audio channels.
     * @return True if initialization was successful, false otherwise.
     */
    public boolean init(int encoderType, int bitrate, int sampleRate, int channels) {
        switch (encoderType) {
            case 0: {
                this.encoder = new OpusEncoder();
                ((OpusEncoder) this.encoder).init();
                break;
            }
            case 1: {
                this.encoder = new SpeexEncoder();
                ((SpeexEncoder) this.encoder).initNarrow();
                break;
            }
            case 2: {
                this.encoder = new SpeexEncoder();
                ((SpeexEncoder) this.encoder).initWide();
                break;
            }
            default: {
                return false;
            }
        }
        this.encoder.setBitrate(bitrate);
        this.frameSize = this.encoder.getFrameSize();
        this.sampleRate = sampleRate;
        this.channels = channels;
        this.samples = new float[channels * this.frameSize];
        this.buffer.reset();
        return true;
    }

    public boolean processSamples(float[] input, int length) {
        int n = this.channels * this.frameSize;
        if (length != n) {
            throw new IllegalArgumentException(new StringBuilder().insert(0, BadIndexException.decodeText("")).append(n).append(ParallelArrays.decodeText("")).append(length).toString());
        }
        if (this.channels == 2) {
            AudioCompressor.encodeFrame(this.buffer, input, this.frameSize);
        }
        this.encoder.encode(this.buffer, input);
        return true;
    }

    /**
     * This method reinterprets the bytes as 16bit signed pcm data in little endian byte order to floats,
     * then encodes that data.
     *
     * @param data   The bytes, must be >= (offset + length)
     * @param offset The input offset, specifies where to start in the bytes
     * @param length The amount of input bytes, twice the amount of samples
     * @return True once the data was encoded.
     * @throws IllegalArgumentException if the arrays are too short or the sample count does not match a frame
     */
    public boolean processPcmBytes(@NotNull byte[] data, int offset, int length) {
        AudioCodec.pcmToFloat(data, offset, this.samples, 0, length / 2);
        return this.processSamples(this.samples, length / 2);
    }

    public int getFrameSize() {
        return this.frameSize;
    }

    public int drainBytes(@NotNull byte[] data, int offset) {
        int count = this.buffer.getByteLength();
        System.arraycopy(this.buffer.getBytes(), 0, data, offset, count);
        this.buffer.reset();
        return count;
    }

    public int getSampleRate() {
        return this.sampleRate;
    }

    public boolean processShorts(short[] values, int offset, int length) {
        int expected = this.channels * this.frameSize;
        if (length != expected) {
            throw new IllegalArgumentException(new StringBuilder().insert(0, BadIndexException.decodeText("")).append(expected).append(ParallelArrays.decodeText("")).append(length).toString());
        }
        int index = 0;
        while (index < length) {
            this.samples[index] = values[offset + index];
            ++index;
        }
        return this.processSamples(this.samples, length);
    }

    public VoiceEncoder getEncoder() {
        return this.encoder;
    }

    public int getBufferedCount() {
        return this.buffer.getByteLength();
    }

    /**
     * This method converts 16bit signed little endian pcm in the form
     * of bytes into floating point samples in the range of -32768.0 to 32767.0.
     *
     * @param pcm16bitBytes The bytes to convert
     * @param offsetInput   The inputOffset where to start in the bytes
     * @param samples       The floats into which the samples are written, output
     * @param offsetOutput  The outputOffset where to start in the floats
     * @param length        The length, the amount written to the float array
     */
    public static void pcmToFloat(@NotNull byte[] pcm16bitBytes, int offsetInput, @NotNull float[] samples, int offsetOutput, int length) {
        if (pcm16bitBytes.length - offsetInput < 2 * length) {
            throw new IllegalArgumentException(BadIndexException.decodeText(""));
        }
        if (samples.length - offsetOutput < length) {
            throw new IllegalArgumentException(ParallelArrays.decodeText(""));
        }
        int i = 0;
        while (i < length) {
            samples[offsetOutput + i] = pcm16bitBytes[offsetInput + 2 * i + 1] << 8 | pcm16bitBytes[offsetInput + 2 * i] & 0xFF;
            ++i;
        }
    }

    public int getChannels() {
        return this.channels;
    }
}
