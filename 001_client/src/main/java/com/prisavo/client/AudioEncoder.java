/*
 * Turns incoming byte frames into 16-bit PCM. encode copies the bytes into the BitBuffer, and
 * processFrame has the chosen FloatStore produce one frame of floats, clamps and rounds them, and
 * appends them to shortBuffer. Samples pile up in pendingSamples until drainBytes or read hands
 * them out and resets the count. init must run first, because it picks the FloatStore and sizes
 * both buffers. A null input to encode runs a frame with no bit source.
 */
package com.prisavo.client;

import java.io.StreamCorruptedException;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class AudioEncoder {
    private float[] floatBuffer;
    private FloatStore encoder;
    private int pendingSamples;
    private short[] shortBuffer;
    private int sampleRate = 0;
    private int frameSize;
    private final BitBuffer bitWriter;
    private int channels = 0;
    public static final String EMPTY;

    /**
     * Writes each pending sample as two little-endian bytes from offset n, so 0x1234 becomes 0x34
     * then 0x12, and returns the byte count. The array needs n + 2 * pendingSamples slots.
     */
    public int drainBytes(final byte[] array, final int n) {
        if (pendingSamples <= 0) {
            return pendingSamples;
        }
        int n2 = 0;
        while (n2 < pendingSamples) {
            array[n + (n2 << 1)] = (byte) (shortBuffer[n2] & 0xFF);
            array[n + (n2 << 1) + 1] = (byte) (shortBuffer[n2] >> 8 & 0xFF);
            ++n2;
        }
        final int n3 = pendingSamples * 2;
        pendingSamples = 0;
        return n3;
    }

    /**
     * n selects the FloatStore: 0 gives OpusEncoder, and 1 and 2 give a mono or stereo PcmEncoder.
     * Any other value returns false and leaves the earlier state as it was.
     */
    public boolean init(final int n, final int sampleRate, final int channels, final boolean b) {
        switch (n) {
            case 0: {
                encoder = new OpusEncoder();
                ((OpusEncoder) encoder).setup();
                break;
            }
            case 1: {
                final PcmEncoder encoder = new PcmEncoder();
                this.encoder = encoder;
                encoder.setupMono();
                break;
            }
            case 2: {
                final PcmEncoder encoder2 = new PcmEncoder();
                this.encoder = encoder2;
                encoder2.setupStereo();
                break;
            }
            default:
                return false;
        }
        this.encoder.setFlag(b);
        frameSize = encoder.getFrameSize();
        this.sampleRate = sampleRate;
        this.channels = channels;
        // Holds sampleRate * channels * 2 samples, for example 192000 at 48000 Hz stereo.
        floatBuffer = new float[sampleRate * channels * 2];
        shortBuffer = new short[sampleRate * channels * 2];
        pendingSamples = 0;
        bitWriter.reset();
        return true;
    }

    /**
     * Same hand-off as drainBytes, but it copies the raw shorts and returns the sample count.
     */
    public int read(@NotNull final short[] array, final int n) {
        if (pendingSamples <= 0) {
            return pendingSamples;
        }
        System.arraycopy(shortBuffer, 0, array, n, pendingSamples);
        final int pendingSamples = this.pendingSamples;
        this.pendingSamples = 0;
        return pendingSamples;
    }

    public void processFrame(final boolean b) throws StreamCorruptedException {
        if (b) {
            encoder.encodeFrame(null, floatBuffer);
        } else {
            encoder.encodeFrame(bitWriter, floatBuffer);
        }
        if (channels == 2) {
            encoder.packChannels(floatBuffer, frameSize);
        }
        // Clamping to the short range first keeps the cast below from wrapping.
        int i = 0;
        while (i < frameSize * channels) {
            if (floatBuffer[i] > 32767.0f) {
                floatBuffer[i] = 32767.0f;
            } else if (floatBuffer[i] < -32768.0f) {
                floatBuffer[i] = -32768.0f;
            }
            ++i;
        }
        // Rounds half away from zero: 1.5 becomes 2.0 and then 2, and -1.6 becomes -2.1 and then
        // -2. New samples go after those still pending.
        for (int j = 0; j < frameSize * channels; ++j, ++pendingSamples) {
            shortBuffer[pendingSamples] = (short) ((floatBuffer[j] > 0.0f) ? (floatBuffer[j] + 0.5f) : (floatBuffer[j] - 0.5f));
        }
    }

    public AudioEncoder() {
        bitWriter = new BitBuffer();
    }

    public void encode(@Nullable final byte[] array, final int n, final int n2) throws StreamCorruptedException {
        if (array == null) {
            processFrame(true);
            return;
        }
        bitWriter.readFrom(array, n, n2);
        processFrame(false);
    }

    public int getAvailableBytes() {
        return pendingSamples * 2;
    }

    public int getChannels() {
        return channels;
    }

    public int getSampleRate() {
        return sampleRate;
    }

    static {
        EMPTY = Localizer.localize("");
    }
}
