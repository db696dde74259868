package com.prisavo.client;

/**
 * Stand-in for the outside shader engine's extended vertex formats (see DebugLabels): where the engine
 * is loaded, the block formats carry its extra vertex elements. That engine is not part of this
 * project and is not rebuilt, so the formats gain no element: each call gives a copy of the format it
 * is handed, of the same size (ShapeTables then reads equal sizes, and BakedQuad never resizes).
 */
public final class FormatExtensions {
    private FormatExtensions() {
    }

    /** The full block format with the engine's elements; without the engine, a copy of it. */
    public static ElementFormat extendFullFormat(ElementFormat format) {
        return format.copy();
    }

    /** The corner block format with the engine's elements; without the engine, a copy of it. */
    public static ElementFormat extendCornerFormat(ElementFormat format) {
        return format.copy();
    }
}
