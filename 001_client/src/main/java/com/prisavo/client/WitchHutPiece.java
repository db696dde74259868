package com.prisavo.client;

import java.util.Random;

/**
 * The first piece of the tunnel structure that MesaLayout starts at a chunk: a wide, low room.
 * Its floor is a layer of the variant's filler and the rest of its box is carved out; tunnels
 * (VillagePieceGenerator) lead off from openings along its four walls, one level deeper. The room
 * has no orientation, so its box is in world coordinates.
 */
public final class WitchHutPiece extends AbstractFaceBlock {
    // Plain values: the room is 7 to 12 blocks on each side and 4 to 9 high, its floor at y 50
    // (MesaLayout moves the whole structure afterwards), and the tunnels it opens are 3 wide.
    private static final int FLOOR_Y = 50;
    private static final int EXIT_WIDTH = 3;

    public WitchHutPiece(int genDepth, Random random, int x, int z, WorldType variant) {
        super(StructurePieceType.WITCH_HUT, genDepth, variant, new BoundingBox2(x, FLOOR_Y, z, x + 6 + random.nextInt(6), FLOOR_Y + 3 + random.nextInt(6), z + 6 + random.nextInt(6)));
    }

    @Override
    public void postProcess(StructurePiece start, HandlerLookup pieces, Random random) {
        this.addExits(start, pieces, random, Direction3.NORTH);
        this.addExits(start, pieces, random, Direction3.SOUTH);
        this.addExits(start, pieces, random, Direction3.WEST);
        this.addExits(start, pieces, random, Direction3.EAST);
    }

    /**
     * Opens tunnels along one wall: each starts just outside the wall, at a random height from
     * the floor that leaves room for a tunnel below the ceiling, with a gap of 1 to 8 blocks (plain)
     * before the next.
     */
    private void addExits(StructurePiece start, HandlerLookup pieces, Random random, Direction3 side) {
        boolean alongX = side == Direction3.NORTH || side == Direction3.SOUTH;
        int length = alongX ? this.boundingBox.getXSpan() : this.boundingBox.getZSpan();
        for (int offset = random.nextInt(8); offset + EXIT_WIDTH <= length; offset += EXIT_WIDTH + 1 + random.nextInt(8)) {
            int y = this.boundingBox.getMinY() + random.nextInt(Math.max(1, this.boundingBox.getYSpan() - EXIT_WIDTH));
            int x;
            int z;
            switch (side) {
                case NORTH:
                    x = this.boundingBox.getMinX() + offset;
                    z = this.boundingBox.getMinZ() - 1;
                    break;
                case SOUTH:
                    x = this.boundingBox.getMinX() + offset;
                    z = this.boundingBox.getMaxZ() + 1;
                    break;
                case WEST:
                    x = this.boundingBox.getMinX() - 1;
                    z = this.boundingBox.getMinZ() + offset;
                    break;
                default:
                    x = this.boundingBox.getMaxX() + 1;
                    z = this.boundingBox.getMinZ() + offset;
                    break;
            }
            VillagePieceGenerator.generatePiece(start, pieces, random, x, y, z, side, this.getGenDepth());
        }
    }

    @Override
    public boolean postProcessChunk(StreamSource level, FeatureLookup featureLookup, ChunkGenerator chunkGenerator, Random random, BoundingBox2 chunkBB, ColumnPos chunkPos, BlockPos blockPos) {
        BlockState floor = this.variant.getFillerState();
        BlockState air = Blocks.AIR.defaultBlockState();
        int minX = this.boundingBox.getMinX();
        int minY = this.boundingBox.getMinY();
        int minZ = this.boundingBox.getMinZ();
        int maxX = this.boundingBox.getMaxX();
        int maxZ = this.boundingBox.getMaxZ();
        this.generateBox(level, chunkBB, minX, minY, minZ, maxX, minY, maxZ, floor, floor, false);
        this.generateBox(level, chunkBB, minX, minY + 1, minZ, maxX, this.boundingBox.getMaxY(), maxZ, air, air, false);
        return true;
    }
}
