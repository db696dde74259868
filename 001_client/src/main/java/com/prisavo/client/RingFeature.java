/*
 * Places blocks only when the generation position's column lies within Chebyshev distance 1 of
 * CENTER_CHUNK. It then walks a rectangle of columns at one height. Columns within distance 16 of
 * the target get FILL, and the column equal to the target gets MARKER. It reports success in every
 * case.
 */
package com.prisavo.client;

import com.mojang.serialization.Codec;

public final class RingFeature extends FeatureBase {

    // Fields

    private static final int MIN_DISTANCE = 1;
    private static final int MAX_DISTANCE = 16;
    private static final BlockPos RING_SIZE = new BlockPos(8, 3, 8);
    private static final ColumnPos CENTER_CHUNK = new ColumnPos(RING_SIZE);

    // Private Methods

    private static int chebyshevDistance(int x1, int z1, int x2, int z2) {
        return Math.max(Math.abs(x1 - x2), Math.abs(z1 - z2));
    }

    // Constructor

    public RingFeature(Codec configuration) {
        super(configuration);
    }

    // Methods

    @Override
    public boolean place(GenerationContext context) {
        StreamSource level = context.getLevel();

        ColumnPos localBlock = new ColumnPos(context.getPosition());
        // Positions that are too far away still return true, just without placing anything.
        if (chebyshevDistance(localBlock.blockX, localBlock.blockZ, CENTER_CHUNK.blockX, CENTER_CHUNK.blockZ) > MIN_DISTANCE) {
            return true;
        }

        // The height passed in is the position's Y plus RING_SIZE's Y of 3, so a position at Y 64
        // passes 67.
        BlockPos add = RING_SIZE.withY2(context.getPosition().getY() + RING_SIZE.getY());
        // One mutable position is reused for every column in the loop.
        MutableVec3 mutable = new MutableVec3();
        for (int z = localBlock.localZ(); z <= localBlock.sectorZ(); z++) {
            for (int x = localBlock.localX(); x <= localBlock.regionX(); x++) {
                // Measures each column against the target column, not against the generation
                // position.
                int distance = chebyshevDistance(add.getX(), add.getZ(), x, z);

                if (distance <= MAX_DISTANCE) {
                    mutable.setComponents(x, add.getY(), z);
                    // Only the position equal to add gets MARKER; every other one in range gets
                    // FILL.
                    if (mutable.equals(add)) {
                        level.setBlock(mutable, Blocks2.MARKER.defaultBlockState(), 2);
                    } else {
                        level.setBlock(mutable, Blocks2.FILL.defaultBlockState(), 2);
                    }
                }
            }
        }

        return true;
    }
}
