package com.prisavo.client;

import java.io.StreamCorruptedException;
import java.util.Arrays;

import org.jetbrains.annotations.NotNull;

/**
 * Stand-in for the speech voice codec (an outside codec engine). It codes a frame as plain 16-bit
 * samples, so voice passes through uncompressed; the bitrate is kept but not used. A frame is a
 * 4-bit frame code (0) and then its samples. On reading, a stereo section (code 9, written by
 * AudioCompressor ahead of the frame) is read first, and a lost frame (null bits) reads as silence.
 */
public class PcmEncoder implements VoiceEncoder, FloatStore {
    private static final int FRAME_CODE = 0;
    private static final int STEREO_SECTION = 9;
    private static final int SAMPLE_BITS = 16;
    // Plain frame sizes: 20 ms at 8 kHz (narrow band) and at 16 kHz (wide band).
    private static final int NARROW_FRAME = 160;
    private static final int WIDE_FRAME = 320;

    private final AudioCompressor stereoSection = new AudioCompressor();
    private int frameSize = NARROW_FRAME;
    private int bitrate;
    private boolean flag;
    private float[] frame = new float[NARROW_FRAME];
    private boolean decoded;

    /** Narrow band (mode 1), one channel coded per frame. */
    public void setupMono() {
        this.setFrameSize(NARROW_FRAME);
    }

    /** Wide band (mode 2), one channel coded per frame. */
    public void setupStereo() {
        this.setFrameSize(WIDE_FRAME);
    }

    protected void setFrameSize(int frameSize) {
        this.frameSize = frameSize;
        this.frame = new float[frameSize];
        this.decoded = false;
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
        bits.writeBits(FRAME_CODE, 4);
        for (int i = 0; i < this.frameSize; ++i) {
            float sample = Math.max(-32768.0F, Math.min(32767.0F, input[i]));
            bits.writeBits(Math.round(sample) & 0xFFFF, SAMPLE_BITS);
        }
    }

    @Override
    public int read(BitBuffer bitInputStream, float[] ds) throws StreamCorruptedException {
        if (bitInputStream == null) {
            Arrays.fill(this.frame, 0.0F);
        } else {
            int code = bitInputStream.readBits(4);
            if (code == STEREO_SECTION) {
                this.stereoSection.readParams(bitInputStream);
                code = bitInputStream.readBits(4);
            }
            if (code != FRAME_CODE) {
                throw new StreamCorruptedException("Unknown voice frame code " + code);
            }
            for (int i = 0; i < this.frameSize; ++i) {
                this.frame[i] = (short) bitInputStream.readBits(SAMPLE_BITS);
            }
        }
        this.decoded = true;
        System.arraycopy(this.frame, 0, ds, 0, this.frameSize);
        return this.frameSize;
    }

    /** Spreads the mono frame in the first i places of ds over two interleaved channels. */
    @Override
    public void replaceAll(float[] ds, int i) {
        for (int j = i - 1; j >= 0; --j) {
            ds[2 * j] = ds[j];
            ds[2 * j + 1] = ds[j];
        }
    }

    @Override
    public @NotNull float[] toArray() {
        return this.frame.clone();
    }

    @Override
    public void setSorted(boolean b) {
        this.flag = b;
    }

    @Override
    public boolean isSorted() {
        return this.flag;
    }

    @Override
    public float[] getValues() {
        return this.frame;
    }

    @Override
    public int getCount() {
        return this.frameSize;
    }

    @Override
    public float[] getBuffer() {
        return this.frame;
    }

    @Override
    public boolean isEmpty() {
        return !this.decoded;
    }
}
