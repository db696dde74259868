/*
 * Holds float buffers sized from a channel count and builds arrays of template slots for the base
 * data set. useTemplates and useDefaultTemplates install one of two slot arrays into the inherited
 * templates field and set templateMode to match. init runs the base initialize first and then
 * allocates every buffer, so getSize and getData reflect the channel count only after init.
 * getData builds a new array from the header-offset values in data on each call.
 */
package com.prisavo.client;

import org.jetbrains.annotations.NotNull;

public class ChunkDataSet extends DataSetBase {
    public float[] buffer;
    public int size;
    public float scale;
    public float[] sampleBuffer;
    public float[] history;
    public static final int BUFFER_SIZE = 64;
    public float[] ring;
    public float[] workBuffer;
    public float[] result;

    /**
     * Slot arrays built below always have eight entries, indexed by slot number.
     */
    public static final int SLOT_COUNT = 8;
    public static final int TYPE_COUNT = 3;
    /**
     * Indexed by slot; createTemplates reads entries 1 to 4, and entries 5 to 7 are not read by
     * code here.
     */
    public static final int[] SLOT_OFFSETS = new int[]{
            4, 36, 112, 192, 352, -1, -1, -1
    };

    public void useTemplates() {
        this.templates = createTemplates();
        this.templateMode = 3;
    }

    public void useDefaultTemplates() {
        this.templates = createDefaultTemplates();
        this.templateMode = 1;
    }

    // Only slot 1 is filled; the other slots stay null
    @NotNull
    public static Template[] createDefaultTemplates() {
        // One sampler instance is shared by the filled slot.
        CodecSampler identity = new CodecSampler();
        Template[] t = new Template[8];
        t[1] = new Template(
                0, 0, 1, 0, identity, null, null, 0.75F, 0.75F, -1.0F, 2
        );
        return t;
    }

    // Slots 1 to 4 are filled; the other slots stay null
    @NotNull
    public static Template[] createTemplates() {
        CodecSampler identity = new CodecSampler();
        // svdLayer is a single instance shared by slots 3 and 4, so any state it keeps is common
        // to both.
        SparseCodingLayer dctLayer = new SparseCodingLayer(40, 10, 4, DCT_LAYER_WEIGHT, 5, 0);
        SparseCodingLayer svdLayer = new SparseCodingLayer(40, 8, 5, SVD_LAYER_WEIGHT, 7, 1);
        Template[] t = new Template[8];
        t[1] = new Template(0, 0, 1, 0, identity, null, null, 0.75F, 0.75F, -1.0F, SLOT_OFFSETS[1]);
        t[2] = new Template(0, 0, 1, 0, identity, null, dctLayer, 0.85F, 0.6F, -1.0F, SLOT_OFFSETS[2]);
        t[3] = new Template(0, 0, 1, 0, identity, null, svdLayer, 0.75F, 0.7F, -1.0F, SLOT_OFFSETS[3]);
        t[4] = new Template(0, 0, 1, 1, identity, null, svdLayer, 0.75F, 0.75F, -1.0F, SLOT_OFFSETS[4]);
        return t;
    }

    public void init(int channels, int k, int encDim, int cooldownOverride, float scale) {
        super.initialize(channels, k, encDim, cooldownOverride);

        // Interleaved layout: with channels 4, buffer, workBuffer and result get 8 floats while
        // ring gets 4.
        this.size = 2 * channels;
        this.scale = scale;
        this.tolerance = 0.002F;

        this.buffer = new float[this.size];
        this.workBuffer = new float[this.size];
        this.result = new float[this.size];
        this.ring = new float[channels];
        // Sample buffer and history have a fixed 64 floats regardless of channels.
        this.sampleBuffer = new float[BUFFER_SIZE];
        this.history = new float[BUFFER_SIZE];
    }

    @Override
    public int getSize() {
        return this.size;
    }

    @Override
    public @NotNull float[] getData() {
        // Each call allocates a fresh array, so callers can modify the result without touching
        // data.
        return expandData();
    }

    @Override
    public @NotNull float[] expandData() {
        // Only even indices are filled, each with the value doubled, and odd indices stay 0. With
        // channels 4 (size 8) and codedValueCount 3, indices 0, 2 and 4 are set. codedValueCount
        // above channels overruns out.
        float[] out = new float[this.size];
        final int n = this.codedValueCount;
        for (int i = 0; i < n; i++) {
            out[2 * i] = 2.0f * data[HEADER_SIZE + i];
        }
        return out;
    }

    @Override
    public boolean hasEntries() {
        // Reports entries only when entriesPerFrame is nonzero.
        return this.entriesPerFrame != 0;
    }
}
