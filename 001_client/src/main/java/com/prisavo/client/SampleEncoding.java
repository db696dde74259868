/*
 * An audio encoding that carries a format index and a byte-order flag alongside its name.
 * Twenty-two shared constants cover indices 0 to 10 once little-endian and once big-endian, plus a
 * default. Their names come from two text-decoding helpers used in turn. Because it extends
 * AudioFormat.Encoding, equality and hashing come from the base class, which compares names, so
 * index and bigEndian play no part in them.
 */
package com.prisavo.client;

import javax.sound.sampled.AudioFormat;

public final class SampleEncoding extends AudioFormat.Encoding {
    /**
     * Built through the one-argument constructor, so it has index 3 and bigEndian false. It is
     * declared above the static block, so static initialization in textual order sets it before
     * that block runs.
     */
    public static final SampleEncoding  DEFAULT_ENCODING = new SampleEncoding(BadIndexException.decodeText(""));
    /**
     * Holds the same value the one-argument constructor uses, but that constructor writes the
     * literal 3 rather than reading this field, so changing one leaves the other as it was.
     */
    public static final int DEFAULT_INDEX = 3;
    /**
     * Public and final like bigEndian, so the two getters only return these values.
     */
    public final int index;
    public final boolean bigEndian;
    public SampleEncoding(String name, int index, boolean bigEndian) {
        super(name);
        this.index = index;
        this.bigEndian = bigEndian;
    }

    /**
     * Defaults to index 3 and little-endian byte order.
     */
    public SampleEncoding(String name) {
        this(name, 3, false);
    }

    public int getIndex() {
        return index;
    }

    public boolean getBigEndian() {
        return bigEndian;
    }
    public static final SampleEncoding SAMPLE_FORMAT_0;
    public static final SampleEncoding SAMPLE_FORMAT_1;
    public static final SampleEncoding SAMPLE_FORMAT_2;
    public static final SampleEncoding SAMPLE_FORMAT_3;
    public static final SampleEncoding SAMPLE_FORMAT_4;
    public static final SampleEncoding SAMPLE_FORMAT_5;
    public static final SampleEncoding SAMPLE_FORMAT_6;
    public static final SampleEncoding SAMPLE_FORMAT_7;
    public static final SampleEncoding SAMPLE_FORMAT_8;
    public static final SampleEncoding SAMPLE_FORMAT_9;
    public static final SampleEncoding SAMPLE_FORMAT_10;
    public static final SampleEncoding SAMPLE_FORMAT_BE_0;
    public static final SampleEncoding SAMPLE_FORMAT_BE_1;
    public static final SampleEncoding SAMPLE_FORMAT_BE_2;
    public static final SampleEncoding SAMPLE_FORMAT_BE_3;
    public static final SampleEncoding SAMPLE_FORMAT_BE_4;
    public static final SampleEncoding SAMPLE_FORMAT_BE_5;
    public static final SampleEncoding SAMPLE_FORMAT_BE_6;
    public static final SampleEncoding SAMPLE_FORMAT_BE_7;
    public static final SampleEncoding SAMPLE_FORMAT_BE_8;
    public static final SampleEncoding SAMPLE_FORMAT_BE_9;
    public static final SampleEncoding SAMPLE_FORMAT_BE_10;

    static {
        // Each constant's index matches its numeric suffix. The name comes alternately from
        // SpriteCacheRegistry.decodeLiteral and BadIndexException.decodeText, and each final field
        // is assigned exactly once here.
        SAMPLE_FORMAT_0 = new SampleEncoding(SpriteCacheRegistry.decodeLiteral(""), 0, false);
        SAMPLE_FORMAT_1 = new SampleEncoding(BadIndexException.decodeText(""), 1, false);
        SAMPLE_FORMAT_2 = new SampleEncoding(SpriteCacheRegistry.decodeLiteral(""), 2, false);
        SAMPLE_FORMAT_3 = new SampleEncoding(BadIndexException.decodeText(""), 3, false);
        SAMPLE_FORMAT_4 = new SampleEncoding(SpriteCacheRegistry.decodeLiteral(""), 4, false);
        SAMPLE_FORMAT_5 = new SampleEncoding(BadIndexException.decodeText(""), 5, false);
        SAMPLE_FORMAT_6 = new SampleEncoding(SpriteCacheRegistry.decodeLiteral(""), 6, false);
        SAMPLE_FORMAT_7 = new SampleEncoding(BadIndexException.decodeText(""), 7, false);
        SAMPLE_FORMAT_8 = new SampleEncoding(SpriteCacheRegistry.decodeLiteral(""), 8, false);
        SAMPLE_FORMAT_9 = new SampleEncoding(BadIndexException.decodeText(""), 9, false);
        SAMPLE_FORMAT_10 = new SampleEncoding(SpriteCacheRegistry.decodeLiteral(""), 10, false);
        // The BE_ constants repeat indices 0 to 10 with bigEndian set to true.
        SAMPLE_FORMAT_BE_0 = new SampleEncoding(BadIndexException.decodeText(""), 0, true);
        SAMPLE_FORMAT_BE_1 = new SampleEncoding(SpriteCacheRegistry.decodeLiteral(""), 1, true);
        SAMPLE_FORMAT_BE_2 = new SampleEncoding(BadIndexException.decodeText(""), 2, true);
        SAMPLE_FORMAT_BE_3 = new SampleEncoding(SpriteCacheRegistry.decodeLiteral(""), 3, true);
        SAMPLE_FORMAT_BE_4 = new SampleEncoding(BadIndexException.decodeText(""), 4, true);
        SAMPLE_FORMAT_BE_5 = new SampleEncoding(SpriteCacheRegistry.decodeLiteral(""), 5, true);
        SAMPLE_FORMAT_BE_6 = new SampleEncoding(BadIndexException.decodeText(""), 6, true);
        SAMPLE_FORMAT_BE_7 = new SampleEncoding(SpriteCacheRegistry.decodeLiteral(""), 7, true);
        SAMPLE_FORMAT_BE_8 = new SampleEncoding(BadIndexException.decodeText(""), 8, true);
        SAMPLE_FORMAT_BE_9 = new SampleEncoding(SpriteCacheRegistry.decodeLiteral(""), 9, true);
        SAMPLE_FORMAT_BE_10 = new SampleEncoding(BadIndexException.decodeText(""), 10, true);
    }
}
