/*
 * Draws one of two fixed block layouts for a tower structure piece when a chunk is post-processed,
 * using three block states taken from the base class. The constructor reduces the requested
 * variant to 0 or 1, and postProcessChunk branches on it. Each branch places boxes and single
 * blocks at piece-relative coordinates and passes the given box to every call. Several calls
 * target positions already covered by earlier boxes, so reordering them can change which state
 * ends up there. Each layout ends with a trySpawnEntity call at a fixed point.
 */
package com.prisavo.client;

import java.util.Random;

public final class MansionTowerPiece extends TiledStructurePiece {

    // The piece's three blocks, taken in the order the base class lists its wall, trim and accent states.
    private static final BlockState PRIMARY = wallState;
    private static final BlockState SECONDARY = trimState;
    private static final BlockState TERTIARY = accentState;

    private int variant;

    public MansionTowerPiece(ServerLevel world, CompoundTag nbt){
        super(StructurePieceType.TOWER, nbt);
    }

    public MansionTowerPiece(Direction3 direction, BoundingBox2 box, int variant) {
        super(StructurePieceType.TOWER, direction, 1, box);
        // Keeping only the lowest bit maps any int to 0 or 1: 4 gives 0, 5 gives 1 and -3 gives 1.
        this.variant = variant & 1;
    }

    @Override
    public boolean postProcessChunk(StreamSource level, FeatureLookup lookup, ChunkGenerator generator, Random random, BoundingBox2 box, ColumnPos chunkPos, BlockPos origin) {
        // variant is only ever 0 or 1, so exactly one layout is drawn, and the method returns true
        // either way.
        if(this.variant == 0){
            // Four boxes step outward and downward. i = 0 fills x 10..12 at y 3, z 20, and i = 3
            // fills x 7..15 at y 0, z 17..20. Each step is one block wider on both sides, one
            // lower and one deeper toward smaller z.
            for(int i = 0; i < 4; ++i) {
                this.generateBox(level, box, 10 - i, 3 - i, 20 - i, 12 + i, 3 - i, 20, PRIMARY, PRIMARY, false);
            }

            this.generateBox(level, box, 7, 0, 6, 15, 0, 16, PRIMARY, PRIMARY, false);
            this.generateBox(level, box, 6, 0, 6, 6, 3, 20, PRIMARY, PRIMARY, false);
            this.generateBox(level, box, 16, 0, 6, 16, 3, 20, PRIMARY, PRIMARY, false);
            this.generateBox(level, box, 7, 1, 7, 7, 1, 20, PRIMARY, PRIMARY, false);
            this.generateBox(level, box, 15, 1, 7, 15, 1, 20, PRIMARY, PRIMARY, false);
            this.generateBox(level, box, 7, 1, 6, 9, 3, 6, PRIMARY, PRIMARY, false);
            this.generateBox(level, box, 13, 1, 6, 15, 3, 6, PRIMARY, PRIMARY, false);
            this.generateBox(level, box, 8, 1, 7, 9, 1, 7, PRIMARY, PRIMARY, false);
            this.generateBox(level, box, 13, 1, 7, 14, 1, 7, PRIMARY, PRIMARY, false);
            this.generateBox(level, box, 9, 0, 5, 13, 0, 5, PRIMARY, PRIMARY, false);
            // These accent rows lie inside the primary box at y 0 that spans x 7..15 and z 6..16,
            // as do the four trim blocks placed below, so keep them after that box.
            this.generateBox(level, box, 10, 0, 7, 12, 0, 7, TERTIARY, TERTIARY, false);
            this.generateBox(level, box, 8, 0, 10, 8, 0, 12, TERTIARY, TERTIARY, false);
            this.generateBox(level, box, 14, 0, 10, 14, 0, 12, TERTIARY, TERTIARY, false);

            // Runs for z = 18, 15, 12 and 9, putting four trim blocks along each side at y 3; z =
            // 6 fails the z >= 7 test.
            for(int z = 18; z >= 7; z -= 3) {
                this.placeBlock(level, SECONDARY, 6, 3, z, box);
                this.placeBlock(level, SECONDARY, 16, 3, z, box);
            }

            this.placeBlock(level, SECONDARY, 10, 0, 10, box);
            this.placeBlock(level, SECONDARY, 12, 0, 10, box);
            this.placeBlock(level, SECONDARY, 10, 0, 12, box);
            this.placeBlock(level, SECONDARY, 12, 0, 12, box);
            this.placeBlock(level, SECONDARY, 8, 3, 6, box);
            this.placeBlock(level, SECONDARY, 14, 3, 6, box);
            // Four corner posts at x 4 or 18 and z 4 or 18. Each is primary at y 0 and y 2, with
            // trim at y 1.
            this.placeBlock(level, PRIMARY, 4, 2, 4, box);
            this.placeBlock(level, SECONDARY, 4, 1, 4, box);
            this.placeBlock(level, PRIMARY, 4, 0, 4, box);
            this.placeBlock(level, PRIMARY, 18, 2, 4, box);
            this.placeBlock(level, SECONDARY, 18, 1, 4, box);
            this.placeBlock(level, PRIMARY, 18, 0, 4, box);
            this.placeBlock(level, PRIMARY, 4, 2, 18, box);
            this.placeBlock(level, SECONDARY, 4, 1, 18, box);
            this.placeBlock(level, PRIMARY, 4, 0, 18, box);
            this.placeBlock(level, PRIMARY, 18, 2, 18, box);
            this.placeBlock(level, SECONDARY, 18, 1, 18, box);
            this.placeBlock(level, PRIMARY, 18, 0, 18, box);
            this.placeBlock(level, PRIMARY, 9, 7, 20, box);
            this.placeBlock(level, PRIMARY, 13, 7, 20, box);
            this.generateBox(level, box, 6, 0, 21, 7, 4, 21, PRIMARY, PRIMARY, false);
            this.generateBox(level, box, 15, 0, 21, 16, 4, 21, PRIMARY, PRIMARY, false);
            this.trySpawnEntity(level, box, 11, 2, 16);
        } else if(this.variant == 1){
            this.generateBox(level, box, 9, 3, 18, 13, 3, 20, PRIMARY, PRIMARY, false);
            this.generateBox(level, box, 9, 0, 18, 9, 2, 18, PRIMARY, PRIMARY, false);
            this.generateBox(level, box, 13, 0, 18, 13, 2, 18, PRIMARY, PRIMARY, false);

            // each loop below runs once for the left and once for the right side
            for(int x = 9, side = 0; side < 2; ++side){
                this.placeBlock(level, PRIMARY, x, 6, 20, box);
                this.placeBlock(level, SECONDARY, x, 5, 20, box);
                this.placeBlock(level, PRIMARY, x, 4, 20, box);
                // Sets the column for the second pass; the first pass used 9.
                x = 13;
            }

            this.generateBox(level, box, 7, 3, 7, 15, 3, 14, PRIMARY, PRIMARY, false);

            // Same two-pass pattern with x = 10, then 12. Each pass raises columns at z 10 and z
            // 12 from y 0 to 6, then places trim at y 0 and y 4 of both. The trim comes after the
            // columns, so those spots are written last.
            for(int x = 10, side = 0; side < 2; ++side){
                this.generateBox(level, box, x, 0, 10, x, 6, 10, PRIMARY, PRIMARY, false);
                this.generateBox(level, box, x, 0, 12, x, 6, 12, PRIMARY, PRIMARY, false);
                this.placeBlock(level, SECONDARY, x, 0, 10, box);
                this.placeBlock(level, SECONDARY, x, 0, 12, box);
                this.placeBlock(level, SECONDARY, x, 4, 10, box);
                this.placeBlock(level, SECONDARY, x, 4, 12, box);
                x = 12;
            }

            // Two passes with x = 8, then 14, giving short columns from y 0 to 2 at z 7 and z 14.
            for(int x = 8, side = 0; side < 2; ++side){
                this.generateBox(level, box, x, 0, 7, x, 2, 7, PRIMARY, PRIMARY, false);
                this.generateBox(level, box, x, 0, 14, x, 2, 14, PRIMARY, PRIMARY, false);
                x = 14;
            }

            this.generateBox(level, box, 8, 3, 8, 8, 3, 13, TERTIARY, TERTIARY, false);
            this.generateBox(level, box, 14, 3, 8, 14, 3, 13, TERTIARY, TERTIARY, false);
            this.trySpawnEntity(level, box, 11, 5, 13);
        }

        return true;
    }
}
