/*
 * Tracks JVM heap use (total minus free memory) through static state set up in the static block.
 * Each sample call compares the reading with the last one: a drop counts as a garbage collection
 * and resets the baseline and start time. Otherwise growth since the baseline becomes a
 * bytes-per-second rate, and once the wall-clock second changes the collected rates are averaged
 * into averageRate and cleared. Getters divide by 1,048,576 to report MB, or MB per second for
 * rates.
 */
package com.prisavo.client;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public final class MemoryMonitor {
    private static List samples;
    private static long baseUsed;
    private static long peakUsed;
    private static long startTime;
    private static long bytesPerMb;
    private static long lastSampleTime;
    private static long lastUsed;
    private static long currentRate;
    private static boolean gcOccurred;
    private static long averageRate;

    public static boolean isGcOccurred() {
        return gcOccurred;
    }

    public static void sample() {
        long now = System.currentTimeMillis();
        long nowUsed = usedMemory();

        gcOccurred = nowUsed < lastUsed;
        if (gcOccurred) {
            // On a drop, peakUsed takes the last computed rate value.
            peakUsed = currentRate;
            baseUsed = nowUsed;
            startTime = now;
        }

        long deltaTime = now - startTime;
        long deltaUsed = nowUsed - baseUsed;
        // Milliseconds divided by 1000 give seconds, so 50 MB of growth over 2500 ms gives a
        // currentRate of 20 MB per second.
        double nowMs = deltaTime / 1000.0;
        // Right after a drop the elapsed time is 0, so no rate is recorded for that call.
        if (deltaUsed >= 0 && nowMs > 0) {
            currentRate = (long) (deltaUsed / nowMs);
            samples.add(Long.valueOf(currentRate));
            // Integer division by 1000 compares whole seconds, so averaging happens at most once
            // per second.
            if (now / 1000L != lastSampleTime / 1000L) {
                long averageRate = 0L;
                Iterator iterator;
                for (iterator = samples.iterator(); iterator.hasNext(); averageRate += (Long) iterator.next())
                    ;
                // samples has just received an entry, so size is never zero here.
                MemoryMonitor.averageRate = averageRate / samples.size();
                samples.clear();
            }
        }

        lastSampleTime = now;
        lastUsed = nowUsed;
    }

    public static long getStartTime() {
        return startTime;
    }

    public static long getAverageRate() {
        // Integer division truncates, so 1.9 MB per second reports as 1.
        return averageRate / bytesPerMb;
    }

    public static long getBaseUsedMb() {
        return baseUsed / bytesPerMb;
    }

    public static long getCurrentRate() {
        return currentRate / bytesPerMb;
    }

    public static long getPeakUsedMb() {
        return peakUsed / bytesPerMb;
    }

    private static long usedMemory() {
        Runtime runtime = Runtime.getRuntime();
        return runtime.totalMemory() - runtime.freeMemory();
    }

    static {
        baseUsed = usedMemory();
        startTime = System.currentTimeMillis();
        lastSampleTime = startTime;
        lastUsed = baseUsed;
        gcOccurred = false;
        currentRate = 0L;
        averageRate = 0L;
        MemoryMonitor.samples = new ArrayList();
        peakUsed = 0L;
        bytesPerMb = 1048576L;
    }
}
