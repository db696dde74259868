/*
 * Keeps one GlErrorLogLimiter per integer id in a static map. Once tick has run, isActive asks
 * that id's limiter whether to log. Before the first tick every id is active and no limiter is
 * created. tick flushes every limiter once more than 3000 ms have passed since the last flush,
 * starting the clock on the first tick that finds the map non-empty.
 */
package com.prisavo.client;

import it.unimi.dsi.fastutil.ints.Int2ObjectOpenHashMap;

import java.util.Iterator;

public final class ThrottleManager {
    private static long lastTickTime = -1L;
    private static final long INTERVAL_MS = 3000L;
    private static final int THRESHOLD = 10;
    private static Int2ObjectOpenHashMap trackers = new Int2ObjectOpenHashMap();
    private static boolean enabled = false;

    private static GlErrorLogLimiter getTracker(int id) {
        GlErrorLogLimiter tracker;
        // Creates and stores a limiter the first time an id is asked for, and reuses it
        // afterwards.
        if ((tracker = (GlErrorLogLimiter)trackers.get(id)) == null) {
            tracker = new GlErrorLogLimiter(id);
            trackers.put(id, tracker);
        }

        return tracker;
    }

    public static boolean isActive(int id) {
        return !enabled ? true : getTracker(id).shouldLog();
    }

    public static void tick() {
        enabled = true;
        if (!trackers.isEmpty()) {
            if (lastTickTime < 0L) {
                lastTickTime = System.currentTimeMillis();
            }

            // With the clock set at t=0, a tick at 3000 does not flush; a tick at 3001 flushes and
            // moves the clock to the current time.
            if (System.currentTimeMillis() > lastTickTime + 3000L) {
                Iterator iterator = trackers.values().iterator();

                while(iterator.hasNext()) {
                    GlErrorLogLimiter tracker = (GlErrorLogLimiter)iterator.next();
                    tracker.flush();
                }

                lastTickTime = System.currentTimeMillis();
            }
        }

    }
}
