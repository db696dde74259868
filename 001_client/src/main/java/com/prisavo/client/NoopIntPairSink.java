/*
 * Single-instance sink whose one method takes two int consumers and ignores both.
 */
package com.prisavo.client;

import java.util.function.IntConsumer;

// No-op implementation.
public enum NoopIntPairSink {
    INSTANCE;

    public void onIntPair(IntConsumer first, IntConsumer second) {}
}
