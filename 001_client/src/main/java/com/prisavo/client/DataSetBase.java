package com.prisavo.client;

/**
 * Stand-in base of a voice codec's mode data (an outside codec engine, the Speex-style one that
 * SpeexEncoder stands for): it holds the mode's template table, the frame layout that
 * initialize sets up and the coded values of a frame. Subclasses (ChunkDataSet) give the size and
 * the expanded data.
 */
public abstract class DataSetBase {
    /** Offset of the first coded value in data; the floats before it are the frame header. */
    public static final int HEADER_SIZE = 2;
    // Plain weights handed to the sparse-coding layers of the templates (first the DCT layer's,
    // then the SVD layer's); the codec gives no other value.
    protected static final float DCT_LAYER_WEIGHT = 1.0F;
    protected static final float SVD_LAYER_WEIGHT = 0.5F;
    // Plain default tolerance; a subclass may set its own after initialize.
    protected static final float DEFAULT_TOLERANCE = 0.001F;

    /** The subclass's template table (one entry per slot) and the mode it belongs to. */
    protected Template[] templates;
    protected int templateMode;
    protected int channels;
    protected int encDim;
    protected float tolerance;
    /** Number of coded values expandData reads from data. */
    protected int codedValueCount;
    /** Number of entries (nonzero coefficients) a frame keeps; 0 means none. */
    protected int entriesPerFrame;
    protected float[] data;

    /**
     * Sets up the frame layout: channels, k entries per frame, encDim coded values and, when
     * codedValueOverride is positive, that many values read back instead of encDim. Every call
     * allocates a fresh data array.
     */
    public void initialize(int channels, int k, int encDim, int codedValueOverride) {
        this.channels = channels;
        this.encDim = encDim;
        this.entriesPerFrame = k;
        this.codedValueCount = codedValueOverride > 0 ? codedValueOverride : encDim;
        this.tolerance = DEFAULT_TOLERANCE;
        this.data = new float[HEADER_SIZE + Math.max(encDim, this.codedValueCount)];
    }

    public abstract int getSize();

    public abstract float[] getData();

    public abstract float[] expandData();

    public abstract boolean hasEntries();
}
