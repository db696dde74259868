/*
 * Records which cells of a 16x16x16 section are marked through markVisited, then works out which
 * outer faces are joined to each other by unmarked cells. Each cell is one bit in visited,
 * addressed by a packed index with x in bits 0-3, z in bits 4-7 and y in bits 8-11.
 * computeFaceVisibility flood-fills from each unmarked boundary cell and adds the faces each
 * filled region touches to a FaceSet. The fill sets bits in visited, so all marks must come before
 * it, and a second call would find the filled cells already set.
 */
package com.prisavo.client;

import it.unimi.dsi.fastutil.ints.IntArrayFIFOQueue;
import it.unimi.dsi.fastutil.ints.IntPriorityQueue;

import java.util.BitSet;
import java.util.EnumSet;
import java.util.Set;
import java.util.function.Consumer;

public final class OcclusionGraph {
    private static final int MIN_INDEX = 0, SIZE = 16;
    private static final int MAX_INDEX = SIZE - 1, VOLUME = SIZE * SIZE * SIZE;

    /**
     * The steps match the packed layout: x moves by 1, z by 16 and y by 256, the same as shifts of
     * 0, 4 and 8.
     */
    private static final int stepX = (int) Math.pow(SIZE, 0);
    private static final int stepY = (int) Math.pow(SIZE, 2);
    private static final int stepZ = (int) Math.pow(SIZE, 1);

    private static final int[] boundaryIndices;

    private static final int NO_NEIGHBOR = -1;

    // bit offsets of the packed coordinates; x occupies the lowest four bits
    private static final int Y_SHIFT = SIZE / 2;
    private static final int Z_SHIFT = SIZE / 4;

    private final BitSet visited = new BitSet(VOLUME);
    private int remaining = VOLUME;

    private static final Direction3[] DIRECTIONS = Direction3.values();

    static {
        // 16^3 - 14^3 = 1352 cells lie on the outer shell
        boundaryIndices = (int[]) Util.make(new int[1352], (Consumer<int[]>) boundaries -> {
            int count = 0;
            for (int x = MIN_INDEX; x < SIZE; x++) {
                for (int y = MIN_INDEX; y < SIZE; y++) {
                    for (int z = MIN_INDEX; z < SIZE; z++) {
                        if (x == MIN_INDEX || x == MAX_INDEX ||
                                y == MIN_INDEX || y == MAX_INDEX ||
                                z == MIN_INDEX || z == MAX_INDEX) {
                            boundaries[count++] = packIndex(x, y, z);
                        }
                    }
                }
            }
        });
    }

    /**
     * Example: (3, 2, 1) packs to 3 | 2<<8 | 1<<4 = 3 + 512 + 16 = 531; each input must lie in
     * 0..15 or the fields overlap.
     */
    private static int packIndex(int x, int y, int z) {
        return x |
                (y << Y_SHIFT) |
                (z << Z_SHIFT);
    }

    /**
     * Masking with 0xF keeps the low four bits of each world coordinate, so -1 maps to 15 and 17
     * maps to 1.
     */
    private static int toLocalIndex(BlockPos pos) {
        return packIndex(pos.getX() & 0xF,
                pos.getY() & 0xF,
                pos.getZ() & 0xF);
    }

    public void markVisited(BlockPos pos) {
        visited.set(toLocalIndex(pos));
        remaining--;
    }

    public FaceSet computeFaceVisibility() {
        FaceSet faceSet = new FaceSet();
        int visitedCount = VOLUME - remaining;
        // With fewer than 256 marks the fill is skipped and the set is flagged full; with every
        // cell marked it is flagged not full.
        if (visitedCount < 256) {
            faceSet.setFull(true);
            return faceSet;
        }
        if (remaining == 0) {
            faceSet.setFull(false);
            return faceSet;
        }
        for (int index : boundaryIndices) {
            // A boundary cell that is already set, whether marked or reached by an earlier fill,
            // is skipped, so each open region is filled and reports its faces once.
            if (visited.get(index)) continue;
            faceSet.addFaces(findVisibleFaces(index));
        }
        return faceSet;
    }

    /**
     * Breadth-first fill from start over the six neighbours, returning the faces of every boundary
     * cell reached; a cell is set in visited when enqueued rather than when dequeued, so no cell
     * enters the queue twice.
     */
    private Set findVisibleFaces(int start) {
        EnumSet<Direction3> faces = EnumSet.noneOf(Direction3.class);
        IntPriorityQueue queue = new IntArrayFIFOQueue(384);

        queue.enqueue(start);
        visited.set(start);

        while (!queue.isEmpty()) {
            int index = queue.dequeueInt();
            addOpenFaces(index, faces);
            for (Direction3 direction : DIRECTIONS) {
                int neighborIndex = neighborIndex(index, direction);
                if (neighborIndex < MIN_INDEX) {
                    continue;
                }
                if (visited.get(neighborIndex)) {
                    continue;
                }
                visited.set(neighborIndex);
                queue.enqueue(neighborIndex);
            }
        }
        return faces;
    }

    private void addOpenFaces(int index, Set faces) {
        // A coordinate cannot be both 0 and 15, so a cell adds at most one face per axis: two
        // faces on an edge, three at a corner.
        final int x = index & 0xF;
        if (x == MIN_INDEX) {
            faces.add(Direction3.WEST);
        } else if (x == MAX_INDEX) {
            faces.add(Direction3.EAST);
        }
        final int y = (index >> Y_SHIFT) & 0xF;
        if (y == MIN_INDEX) {
            faces.add(Direction3.DOWN);
        } else if (y == MAX_INDEX) {
            faces.add(Direction3.UP);
        }
        final int z = (index >> Z_SHIFT) & 0xF;
        if (z == MIN_INDEX) {
            faces.add(Direction3.NORTH);
        } else if (z == MAX_INDEX) {
            faces.add(Direction3.SOUTH);
        }
    }

    /**
     * Returns NO_NEIGHBOR when the move would leave the section. Example: (0, 5, 3) is 1328; DOWN
     * gives 1328 - 256 = 1072, which is (0, 4, 3), while WEST gives -1 because x is 0.
     */
    private int neighborIndex(int index, Direction3 direction) {
        switch (direction) {
            case DOWN:
                return ((index >> Y_SHIFT) & 0xF) != MIN_INDEX ? index - stepY : NO_NEIGHBOR;
            case UP:
                return ((index >> Y_SHIFT) & 0xF) != MAX_INDEX ? index + stepY : NO_NEIGHBOR;
            case NORTH:
                return ((index >> Z_SHIFT) & 0xF) != MIN_INDEX ? index - stepZ : NO_NEIGHBOR;
            case SOUTH:
                return ((index >> Z_SHIFT) & 0xF) != MAX_INDEX ? index + stepZ : NO_NEIGHBOR;
            case WEST:
                return (index & 0xF) != MIN_INDEX ? index - stepX : NO_NEIGHBOR;
            case EAST:
                return (index & 0xF) != MAX_INDEX ? index + stepX : NO_NEIGHBOR;
        }
        return NO_NEIGHBOR;
    }
}
