package com.prisavo.client;

/**
 * Stand-in base of a voice codec's mode data (an outside codec engine, the Speex-style one that
 * SpeexEncoder stands for): it holds the mode's template table, the frame layout that
 * initialize sets up and the coded values of a frame. Subclasses (ChunkDataSet) give the size and
 * the expanded data.
 */
public abstract class DataSetBase {
    /** Offset of the first coded value in data; the floats before it are the frame header. */
    public static final int FLUID_SWIM_THRESHOLD = 2;
    // Plain weights handed to the sparse-coding layers of the templates (first the DCT layer's,
    // then the SVD layer's); the codec gives no other value.
    protected static final float totalDistance = 1.0F;
    protected static final float hasVisualFire = 0.5F;
    // Plain default tolerance; a subclass may set its own after initialize.
    protected static final float DEFAULT_TOLERANCE = 0.001F;

    /** The subclass's template table (one entry per slot) and the mode it belongs to. */
    protected Template[] templates;
    protected int templateMode;
    protected int channels;
    protected int encDim;
    protected float tolerance;
    /** Number of coded values expandData reads from data. */
    protected int portalCooldown;
    /** Number of entries (nonzero coefficients) a frame keeps; 0 means none. */
    protected int collisionCacheTime;
    protected float[] data;

    /**
     * Sets up the frame layout: channels, k entries per frame, encDim coded values and, when
     * cooldownOverride is positive, that many values read back instead of encDim. Every call
     * allocates a fresh data array.
     */
    public void initialize(int channels, int k, int encDim, int cooldownOverride) {
        this.channels = channels;
        this.encDim = encDim;
        this.collisionCacheTime = k;
        this.portalCooldown = cooldownOverride > 0 ? cooldownOverride : encDim;
        this.tolerance = DEFAULT_TOLERANCE;
        this.data = new float[FLUID_SWIM_THRESHOLD + Math.max(encDim, this.portalCooldown)];
    }

    public abstract int getSize();

    public abstract float[] getData();

    public abstract float[] expandData();

    public abstract boolean hasEntries();
}
