/*
 * Two volatile longs; each is read and written atomically, but the two are not updated together.
 */
package com.prisavo.client;

public final class VolatileLongPair {
    public volatile long first;
    public volatile long second;
}
