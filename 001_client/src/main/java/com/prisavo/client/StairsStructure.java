/*
 * Builds a straight, enclosed tunnel piece that is five blocks wide and five tall, with a length
 * taken from its bounding box or restored from saved data. findValidStart sizes a candidate box
 * against the piece that already occupies the spot, and postProcessChunk fills each slice with
 * walls around a hollow of inner blocks.
 */
package com.prisavo.client;

import java.util.Random;

public final class StairsStructure extends EntryDoorPiece
{
    /**
     * The number of slices along the local z axis; it is saved and loaded under the "Steps" key.
     */
    private final int stepCount;

    public StairsStructure(int depth, BoundingBox2 box, Direction3 forward)
    {
        super(StructurePieceType.STAIRS, depth, box);
        this.setDirection(forward);

        // Facing north or south runs the piece along world z, so its length is the z span; any
        // other facing uses the x span.
        if(forward == Direction3.NORTH || forward == Direction3.SOUTH)
            this.stepCount = box.getZSpan();
        else
            this.stepCount = box.getXSpan();
    }

    public StairsStructure(ServerLevel level, CompoundTag tag)
    {
        super(StructurePieceType.STAIRS, tag);
        this.stepCount = tag.getInt("Steps");
    }

    @Override
    public boolean postProcessChunk(StreamSource reader, FeatureLookup manager, ChunkGenerator generator, Random random, BoundingBox2 box, ColumnPos chunkPos, BlockPos pos)
    {
        // Each slice z is a 5x5 ring: full wall rows at y 0 and y 4, walls at x 0 and x 4, and
        // inner blocks at x 1 to 3 for y 1 to 3.
        for(int z = 0; z < this.stepCount; ++z)
        {
            this.placeBlock(reader, Blocks2.WALL_BLOCK.defaultBlockState(), 0, 0, z, box);
            this.placeBlock(reader, Blocks2.WALL_BLOCK.defaultBlockState(), 1, 0, z, box);
            this.placeBlock(reader, Blocks2.WALL_BLOCK.defaultBlockState(), 2, 0, z, box);
            this.placeBlock(reader, Blocks2.WALL_BLOCK.defaultBlockState(), 3, 0, z, box);
            this.placeBlock(reader, Blocks2.WALL_BLOCK.defaultBlockState(), 4, 0, z, box);

            for(int y = 1; y <= 3; ++y)
            {
                this.placeBlock(reader, Blocks2.WALL_BLOCK.defaultBlockState(), 0, y, z, box);
                this.placeBlock(reader, Blocks2.INNER_BLOCK.defaultBlockState(), 1, y, z, box);
                this.placeBlock(reader, Blocks2.INNER_BLOCK.defaultBlockState(), 2, y, z, box);
                this.placeBlock(reader, Blocks2.INNER_BLOCK.defaultBlockState(), 3, y, z, box);
                this.placeBlock(reader, Blocks2.WALL_BLOCK.defaultBlockState(), 4, y, z, box);
            }

            this.placeBlock(reader, Blocks2.WALL_BLOCK.defaultBlockState(), 0, 4, z, box);
            this.placeBlock(reader, Blocks2.WALL_BLOCK.defaultBlockState(), 1, 4, z, box);
            this.placeBlock(reader, Blocks2.WALL_BLOCK.defaultBlockState(), 2, 4, z, box);
            this.placeBlock(reader, Blocks2.WALL_BLOCK.defaultBlockState(), 3, 4, z, box);
            this.placeBlock(reader, Blocks2.WALL_BLOCK.defaultBlockState(), 4, 4, z, box);
        }

        return true;
    }

    @Override
    public void addAdditionalData(ServerLevel level, CompoundTag tag)
    {
        super.addAdditionalData(level, tag);
        tag.putInt("Steps", this.stepCount);
    }

    public static BoundingBox2 findValidStart(HandlerLookup pieces, Random random, int x, int y, int z, Direction3 direction)
    {
        // The full candidate is 5 by 5 by 4 with offsets -1, -1, 0; if lookup returns null, no
        // piece overlaps it and no stairs are placed.
        BoundingBox2 box = BoundingBox2.createRotated(x, y, z, -1, -1, 0, 5, 5, 4, direction);
        StructurePiece piece;

        if((piece = pieces.lookup(box)) == null)
        {
            return null;
        }
        else
        {
            // Only a piece with the same minimum height is trimmed around. Lengths 2 and then 1
            // are tried, and the first that misses the piece gives a box one block longer: a clear
            // length 2 yields 3, a clear length 1 yields 2, and if both hit, the result is null.
            if(piece.getBoundingBox().getMinY() == box.getMinY())
            {
                for(int j = 2; j >= 1; --j)
                {
                    BoundingBox2 box1 = BoundingBox2.createRotated(x, y, z, -1, -1, 0, 5, 5, j, direction);

                    if(!piece.getBoundingBox().intersects(box1))
                    {
                        return BoundingBox2.createRotated(x, y, z, -1, -1, 0, 5, 5, j + 1, direction);
                    }
                }
            }

            return null;
        }
    }
}
