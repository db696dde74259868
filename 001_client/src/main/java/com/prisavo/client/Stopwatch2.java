/*
 * Adds up the nanoseconds between start and stop, but only while FrameStats.bufferRuntimes is set.
 * startTime 0 means not running, so a second start keeps the first timestamp and a stop without a
 * start adds nothing. reset clears both fields.
 */
package com.prisavo.client;

public final class Stopwatch2 {
    public long startTime = 0L;
    public long elapsedTime = 0L;

    public void stop() {
        if (FrameStats.bufferRuntimes && startTime != 0L) {
            elapsedTime += System.nanoTime() - startTime;
            startTime = 0L;
        }
    }

    public void start() {
        if (FrameStats.bufferRuntimes && startTime == 0L) {
            startTime = System.nanoTime();
        }
    }

    final void reset() {
        elapsedTime = 0L;
        startTime = 0L;
    }
}
