/*
 * Supplies piece-name strings by size prefix. Most pick a numbered variant from the given Random,
 * so the same seeded Random yields the same name sequence.
 */
package com.prisavo.client;

import java.util.Random;

public class RoomPieceNames extends NameGenerator {

    @Override
    public String nextTitle(Random random) {
        return "2x2_s1";
    }

    @Override
    public String nextPrefix(Random random) {
        // nextInt(5) gives 0 to 4, so names run from 2x2_b1 to 2x2_b5.
        return "2x2_b" + (random.nextInt(5) + 1);
    }

    @Override
    public String nextSurname(Random random) {
        return "1x1_b" + (random.nextInt(4) + 1);
    }

    @Override
    public String nextSuffix(Random random) {
        return "1x1_as" + (random.nextInt(4) + 1);
    }

    @Override
    public String nextName(Random random) {
        // nextInt(1) returns 0, so this gives 1x2_se1, yet it still advances the Random.
        return "1x2_se" + (random.nextInt(1) + 1);
    }

    @Override
    public String nextFormattedName(Random random, boolean hasXAxis) {
        // The number is appended only on the false arm; true gives the stairs name unnumbered.
        return hasXAxis ? "1x2_c_stairs" : "1x2_c" + (random.nextInt(4) + 1);
    }

    @Override
    public String nextFormattedSuffix(Random random, boolean hasXAxis) {
        return hasXAxis ? "1x2_d_stairs" : "1x2_d" + (random.nextInt(5) + 1);
    }
}
