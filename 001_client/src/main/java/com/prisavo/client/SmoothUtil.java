package com.prisavo.client;

import it.unimi.dsi.fastutil.ints.Int2ObjectMap;
import it.unimi.dsi.fastutil.ints.Int2ObjectOpenHashMap;

/**
 * Smoothing for shader expressions: each slot keeps the value it last gave and moves it toward
 * the new input over time, taking timeUp seconds to rise and timeDown seconds to fall.
 */
public final class SmoothUtil {
    private static final Int2ObjectMap<double[]> SLOTS = new Int2ObjectOpenHashMap<>();
    // The code gives no range for allocated slots; they start above the ids expressions write by hand.
    private static int nextSlot = 100000;

    private SmoothUtil() {
    }

    public static synchronized int allocateSlot() {
        return nextSlot++;
    }

    /**
     * The first call for a slot gives the input itself. Later calls move the slot's value toward
     * the input by the share of the rise or fall time that has passed since the previous call; a
     * time of zero or less jumps straight to the input.
     */
    public static synchronized float smooth(int slot, float value, float timeUp, float timeDown) {
        long now = Util.getMillis();
        double[] state = SLOTS.get(slot);
        if (state == null) {
            SLOTS.put(slot, new double[]{value, now});
            return value;
        }
        float last = (float) state[0];
        float elapsed = (float) (now - state[1]) / 1000.0F;
        float time = value > last ? timeUp : timeDown;
        float result = time <= 0.0F ? value : last + (value - last) * Math.min(1.0F, elapsed / time);
        state[0] = result;
        state[1] = now;
        return result;
    }
}
