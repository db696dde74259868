/*
 * Builds an 11 by 8 by 16 room with a grated entrance, a raised ring along the walls, barred
 * windows, a stepped stair block, twelve tripwire hooks around a centre and one silverfish
 * spawner. create checks the candidate box before constructing a piece, and postProcess links a
 * child piece back to this one as its parent. postProcessChunk redraws the room on every call,
 * clipped to the given chunk box. The mobSpawned flag, saved and loaded under "Mob", keeps the
 * spawner from being placed twice across calls and reloads.
 */
package com.prisavo.client;

import java.util.Random;

public final class SpawnerRoomPiece extends EntryDoorPiece
{
    public static final int WIDTH = 11;
    public static final int HEIGHT = 8;
    public static final int DEPTH = 16;
    /**
     * Set once the spawner has been placed. It persists through the "Mob" tag entry so that a
     * later pass does not place the spawner again.
     */
    private boolean mobSpawned;

    public SpawnerRoomPiece(int genDepth, BoundingBox2 boundingBox, Direction3 orientation)
    {
        super(StructurePieceType.SPAWNER_ROOM, genDepth, boundingBox);
        this.setDirection(orientation);
    }

    public SpawnerRoomPiece(ServerLevel level, CompoundTag tag)
    {
        super(StructurePieceType.SPAWNER_ROOM, tag);
        this.mobSpawned = tag.getBoolean("Mob");
    }

    public static SpawnerRoomPiece create(HandlerLookup lookup, int x, int y, int z, Direction3 orientation, int genDepth)
    {
        // With offsets -4 and -1, the origin (x,y,z) maps to local (4,1,0), which is exactly where
        // the door is drawn, so the entrance lands on the given position.
        BoundingBox2 box = BoundingBox2.createRotated(x, y, z, -4, -1, 0, WIDTH, HEIGHT, DEPTH, orientation);
        // Null is returned when isLargeEnough rejects the box or when lookup already finds
        // something in it.
        return (!isLargeEnough(box) || lookup.lookup(box) != null) ? null : new SpawnerRoomPiece(genDepth, box, orientation);
    }

    @Override
    public void postProcess(StructurePiece piece, HandlerLookup lookup, Random random)
    {
        // A null piece is ignored, and a non-null piece that is not a ComponentHolder makes the
        // cast throw.
        if (piece != null)
            ((ComponentHolder) piece).parent = this;
    }

    @Override
    public void addAdditionalData(ServerLevel level, CompoundTag tag)
    {
        super.addAdditionalData(level, tag);
        // The key must match the one the tag constructor reads, or the flag would be lost on
        // reload.
        tag.putBoolean("Mob", this.mobSpawned);
    }

    @Override
    public boolean postProcessChunk(StreamSource level, FeatureLookup lookup, ChunkGenerator generator, Random random, BoundingBox2 chunkBox, ColumnPos columnPos, BlockPos blockPos)
    {
        // The first box spans the full bounds, from local (0,0,0) to (10,7,15).
        this.generateBox(level, chunkBox, 0, 0, 0, WIDTH - 1, HEIGHT - 1, DEPTH - 1, false, random, BlockKind.DEFAULT);

        this.placeDoorBlocks(level, random, chunkBox, DoorType.GRATES, 4, 1, 0);

        // At y=6 the next four boxes form a ring: columns x=1 and x=9 run from z 1 to 14, joined
        // by strips at z 1 to 2 and at z 14.
        int spawnerLevel = 6;

        this.generateBox(level, chunkBox, 1, spawnerLevel, 1, 1, spawnerLevel, 14, false, random, BlockKind.DEFAULT);
        this.generateBox(level, chunkBox, WIDTH - 2, spawnerLevel, 1, WIDTH - 2, spawnerLevel, 14, false, random, BlockKind.DEFAULT);
        this.generateBox(level, chunkBox, 2, spawnerLevel, 1, WIDTH - 3, spawnerLevel, 2, false, random, BlockKind.DEFAULT);
        this.generateBox(level, chunkBox, 2, spawnerLevel, DEPTH - 2, WIDTH - 3, spawnerLevel, DEPTH - 2, false, random, BlockKind.DEFAULT);
        // Steps at y=1 in both front corners cover z 1 to 4, and the two stone brick calls after
        // them then overwrite the outer columns x=1 and x=9 for z 1 to 3.
        this.generateBox(level, chunkBox, 1, 1, 1, 2, 1, 4, false, random, BlockKind.DEFAULT);
        this.generateBox(level, chunkBox, WIDTH - 3, 1, 1, WIDTH - 2, 1, 4, false, random, BlockKind.DEFAULT);
        this.generateBox(level, chunkBox, 1, 1, 1, 1, 1, 3, Blocks.STONE_BRICKS.defaultBlockState(), Blocks.STONE_BRICKS.defaultBlockState(), false);
        this.generateBox(level, chunkBox, WIDTH - 2, 1, 1, WIDTH - 2, 1, 3, Blocks.STONE_BRICKS.defaultBlockState(), Blocks.STONE_BRICKS.defaultBlockState(), false);
        // A 5 by 5 base covers x 3 to 7 and z 8 to 12, and the next call replaces its 3 by 3
        // middle with stone bricks. Both steps must stay in this order.
        this.generateBox(level, chunkBox, 3, 1, 8, 7, 1, 12, false, random, BlockKind.DEFAULT);
        this.generateBox(level, chunkBox, 4, 1, 9, 6, 1, 11, Blocks.STONE_BRICKS.defaultBlockState(), Blocks.STONE_BRICKS.defaultBlockState(), false);
        // Bars joined north and south sit on the side walls, which run along z, and bars joined
        // east and west sit on the back wall.
        BlockState fence = Blocks.IRON_BARS.defaultBlockState().withProperty(PipeBlock.SOUTH, true).withProperty(PipeBlock.NORTH, true);
        BlockState sideFence = Blocks.IRON_BARS.defaultBlockState().withProperty(PipeBlock.EAST, true).withProperty(PipeBlock.WEST, true);

        int yIndex;
        // Despite its name, yIndex is a z coordinate here, taking the values 3, 5 and so on up to
        // 13 for two-high bars at y 3 to 4 on walls x=0 and x=10.
        for (yIndex = 3; yIndex < DEPTH - 2; yIndex += 2)
        {
            this.generateBox(level, chunkBox, 0, 3, yIndex, 0, 4, yIndex, fence, fence, false);
            this.generateBox(level, chunkBox, WIDTH - 1, 3, yIndex, WIDTH - 1, 4, yIndex, fence, fence, false);
        }

        // Bars go at x = 2, 4, 6 and 8 on the back wall at z=15.
        for (yIndex = 2; yIndex < WIDTH - 2; yIndex += 2)
            this.generateBox(level, chunkBox, yIndex, 3, DEPTH - 1, yIndex, 4, DEPTH - 1, sideFence, sideFence, false);

        BlockState stairs = Blocks.STONE_STAIRS.defaultBlockState().withProperty(StairBlock.FACING, Direction3.NORTH);
        // yIndex is reused here as the starting x of the stair area.
        yIndex = 4;

        // The three boxes step up toward the back: y=1 covers z 5 to 7, y=2 covers z 6 to 7, and
        // y=3 covers z 7. North-facing stairs are then placed on the front edge of each step at z
        // 4, 5 and 6, for x from 4 to 6.
        this.generateBox(level, chunkBox, yIndex, 1, 5, 6, 1, 7, false, random, BlockKind.DEFAULT);
        this.generateBox(level, chunkBox, yIndex, 2, 6, 6, 2, 7, false, random, BlockKind.DEFAULT);
        this.generateBox(level, chunkBox, yIndex, 3, 7, 6, 3, 7, false, random, BlockKind.DEFAULT);

        for (int xIndex = yIndex; xIndex <= 6; ++xIndex)
        {
            this.placeBlock(level, stairs, xIndex, 1, 4, chunkBox);
            this.placeBlock(level, stairs, xIndex, 2, 5, chunkBox);
            this.placeBlock(level, stairs, xIndex, 3, 6, chunkBox);
        }

        BlockState southHook1 = Blocks.TRIPWIRE_HOOK.defaultBlockState().withProperty(WireFrameBlock.FACING, Direction3.NORTH);
        BlockState southHook2 = Blocks.TRIPWIRE_HOOK.defaultBlockState().withProperty(WireFrameBlock.FACING, Direction3.SOUTH);
        BlockState eastHook = Blocks.TRIPWIRE_HOOK.defaultBlockState().withProperty(WireFrameBlock.FACING, Direction3.EAST);
        BlockState westHook = Blocks.TRIPWIRE_HOOK.defaultBlockState().withProperty(WireFrameBlock.FACING, Direction3.WEST);
        // The flag starts true and is ANDed with each hook, so it ends true only if all twelve
        // come out true. Each hook has about a 0.1 chance, which puts the all-twelve case near one
        // in 10^12.
        boolean flag = true;
        boolean[] hookValues = new boolean[12];

        for (int j = 0; j < hookValues.length; ++j)
        {
            hookValues[j] = random.nextFloat() > 0.9F;
            flag &= hookValues[j];
        }

        // The hooks surround the 3 by 3 centre at y=3: indices 0 to 2 on z=8, 3 to 5 on z=12, 6 to
        // 8 on x=3, and 9 to 11 on x=7.
        this.placeBlock(level, southHook1.withProperty(WireFrameBlock.POWERED, hookValues[0]), 4, 3, 8, chunkBox);
        this.placeBlock(level, southHook1.withProperty(WireFrameBlock.POWERED, hookValues[1]), 5, 3, 8, chunkBox);
        this.placeBlock(level, southHook1.withProperty(WireFrameBlock.POWERED, hookValues[2]), 6, 3, 8, chunkBox);
        this.placeBlock(level, southHook2.withProperty(WireFrameBlock.POWERED, hookValues[3]), 4, 3, 12, chunkBox);
        this.placeBlock(level, southHook2.withProperty(WireFrameBlock.POWERED, hookValues[4]), 5, 3, 12, chunkBox);
        this.placeBlock(level, southHook2.withProperty(WireFrameBlock.POWERED, hookValues[5]), 6, 3, 12, chunkBox);
        this.placeBlock(level, eastHook.withProperty(WireFrameBlock.POWERED, hookValues[6]), 3, 3, 9, chunkBox);
        this.placeBlock(level, eastHook.withProperty(WireFrameBlock.POWERED, hookValues[7]), 3, 3, 10, chunkBox);
        this.placeBlock(level, eastHook.withProperty(WireFrameBlock.POWERED, hookValues[8]), 3, 3, 11, chunkBox);
        this.placeBlock(level, westHook.withProperty(WireFrameBlock.POWERED, hookValues[9]), 7, 3, 9, chunkBox);
        this.placeBlock(level, westHook.withProperty(WireFrameBlock.POWERED, hookValues[10]), 7, 3, 10, chunkBox);
        this.placeBlock(level, westHook.withProperty(WireFrameBlock.POWERED, hookValues[11]), 7, 3, 11, chunkBox);

        // All twelve hooks powered: fill the centre with cobwebs.
        if (flag)
        {
            BlockState cobweb = Blocks.COBWEB.defaultBlockState();
            this.placeBlock(level, cobweb, 4, 3, 9, chunkBox);
            this.placeBlock(level, cobweb, 5, 3, 9, chunkBox);
            this.placeBlock(level, cobweb, 6, 3, 9, chunkBox);
            this.placeBlock(level, cobweb, 4, 3, 10, chunkBox);
            this.placeBlock(level, cobweb, 5, 3, 10, chunkBox);
            this.placeBlock(level, cobweb, 6, 3, 10, chunkBox);
            this.placeBlock(level, cobweb, 4, 3, 11, chunkBox);
            this.placeBlock(level, cobweb, 5, 3, 11, chunkBox);
            this.placeBlock(level, cobweb, 6, 3, 11, chunkBox);
        }

        if (!this.mobSpawned)
        {
            // Local (5,3,6) is a cell where the loop above placed a stair, so the spawner replaces
            // that stair block.
            MutableVec3 spawnerPos = this.getWorldPos(5, 3, 6);

            // If this chunk's box does not hold the spawner cell, the flag stays false, and a
            // later call whose box contains the cell places the spawner.
            if (chunkBox.isInside(spawnerPos))
            {
                this.mobSpawned = true;
                level.setBlock(spawnerPos, Blocks.SPAWNER.defaultBlockState(), 2);
                BlockEntity blockEntity = level.getBlockEntity(spawnerPos);

                // If no SpawnerBlockEntity is found here, the block stays a spawner with no entity type
                // set.
                if (blockEntity instanceof SpawnerBlockEntity)
                    ((SpawnerBlockEntity) blockEntity).getBehavior().setEntityType(EntityType.SILVERFISH);
            }
        }

        // True is returned in every case, whether or not the spawner was placed in this call.
        return true;
    }
}
