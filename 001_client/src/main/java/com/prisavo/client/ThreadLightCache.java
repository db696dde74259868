package com.prisavo.client;

/**
 * The column of light values a thread used last in a BlockLightCache. It starts on no column, so
 * the first lookup always fetches one.
 */
public final class ThreadLightCache {
    public int sectionX = Integer.MIN_VALUE;
    public int sectionZ = Integer.MIN_VALUE;
    public int[] values;
}
