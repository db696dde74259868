package com.prisavo.client;

/**
 * Switches for the frame statistics the debug tools gather.
 */
public final class FrameStats {
    /**
     * Whether the time spent on buffer work is measured (Stopwatch2 runs only while this is set);
     * off until a debug tool turns it on.
     */
    public static boolean bufferRuntimes;

    private FrameStats() {
    }
}
