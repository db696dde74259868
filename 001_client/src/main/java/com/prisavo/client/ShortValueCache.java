package com.prisavo.client;

/**
 * CACHE[i] holds ShortValue(i - 128). Its 1153 entries cover -128 through 1024.
 */
public final class ShortValueCache {

    private static final int MAX_CACHED = 1024;
    private static final int MIN_CACHED = -128;

    private ShortValueCache() {
    }

    public static final ShortValue[] CACHE = new ShortValue[MAX_CACHED - MIN_CACHED + 1];

    static {
        for (int i = 0, j = MIN_CACHED; i < CACHE.length; i++, j++) {
            CACHE[i] = new ShortValue((short) j);
        }
    }
}
