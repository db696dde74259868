/*
 * Interface with reset and an addPieces method that takes a count, position, piece list and Random
 * and returns a boolean.
 */
package com.prisavo.client;

import java.util.List;
import java.util.Random;

public interface PieceGenerator {
    void reset();

    boolean addPieces(StructureManager set, int count, GenerationContext context,BlockPos pos, List pieces2, Random random);
}
