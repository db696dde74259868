package com.prisavo.client;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.FloatBuffer;

public class TextLookupHelper {
    // the hidden text isn't in the code; nothing is decoded
    public static String decode(String s) {
        return s;
    }

    // the hidden text isn't in the code; nothing is decoded
    public static String lookup(String s) {
        return s;
    }

    /**
     * A direct buffer of the given number of floats, in the platform's byte order.
     */
    public static FloatBuffer createFloatBuffer(int size) {
        return ByteBuffer.allocateDirect(size * Float.BYTES).order(ByteOrder.nativeOrder()).asFloatBuffer();
    }
}
