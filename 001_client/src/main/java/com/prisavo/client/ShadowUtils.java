package com.prisavo.client;

import java.util.Collections;
import java.util.Iterator;

/**
 * Stand-in for the outside shader engine's shadow-pass chunk walk. The engine is not rebuilt (see
 * DebugLabels) and never draws a shadow pass, so there are no chunks to walk.
 */
public final class ShadowUtils {
    private ShadowUtils() {
    }

    public static Iterator makeShadowChunkIterator(Object level, double partialTicks, Entity viewEntity, int renderDistanceChunks, Object viewArea) {
        return Collections.emptyIterator();
    }
}
