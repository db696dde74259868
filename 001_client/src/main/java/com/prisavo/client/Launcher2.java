/*
 * main draws a random seed, prints it and reseeds the generator with it, so a printed board can be
 * reproduced from that seed. runSimulation builds a board and a building generator from one shared
 * Random and generates the building at the given position and rotation into the queue.
 */
package com.prisavo.client;

import java.util.List;
import java.util.Random;

public final class Launcher2
{
    public static void main(String[] args) {
        Random random = new Random();
        long seed = random.nextLong();
        System.out.println("Seed: " + seed);
        random.setSeed(seed);
        BoardGenerator board = new BoardGenerator(random);
        board.printBoard();
    }

    public static void runSimulation(final StructureManager structureManager, final BlockPos pos, final Rotation3 rotation, final List queue, final Random random) {
        BoardGenerator board = new BoardGenerator(random);
        BuildingGenerator generator = new BuildingGenerator(structureManager, random);
        generator.generateBuilding(pos, rotation, queue, board);
    }
}
