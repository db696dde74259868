package com.prisavo.client;

import java.util.Random;

/**
 * Growth rules for a vine that grows block by block into open space.
 */
public final class PlantHelper {
    // The code gives no number for how often growth goes on: a plain even chance is taken.
    private static final double CONTINUE_CHANCE = 0.5D;

    private PlantHelper() {
    }

    /**
     * How many blocks one growth adds: at least one, then each further block while a roll of
     * CONTINUE_CHANCE holds.
     */
    public static int randomLength(Random random) {
        int length = 1;
        while (random.nextDouble() < CONTINUE_CHANCE) {
            ++length;
        }
        return length;
    }

    /**
     * A vine grows only into air.
     */
    public static boolean canGrowOnState(BlockState state) {
        return state.isAir();
    }
}
