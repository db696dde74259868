/*
 * Builds one barracks piece of a structure. createAt sizes a rotated bounding box and returns a
 * piece only when that box passes isValidBounds and the lookup finds nothing there.
 * postProcessChunk then draws the piece into whatever chunk box it is given: an upper fill volume,
 * stepped wall layers, a tiered pane wall at the back, a spawner and foundation columns. The
 * mobSpawned flag is kept between chunk calls and saved under the "Mob" tag, so the spawner is set
 * in only one call, even after a save and reload.
 */
package com.prisavo.client;

import java.util.Random;

/**
 * A barracks structure piece.
 */
public final class BarracksPiece extends ExitablePiece
{
    /**
     * False until the spawner block has been set. It is read from and written to the "Mob" tag.
     */
    private boolean mobSpawned;

    /**
     * These three values are the size arguments that createAt passes to createRotated. MID_Y also
     * sets the top of the first fill box at local y=7.
     */
    private static final int MID_Y = 7,
                             TOWER_Y = 9,
                             CEILING_Y = 8;

    public BarracksPiece(int genDepth, BoundingBox2 box, Direction3 direction)
    {
        super(StructurePieceType.BARRACKS, genDepth, box);
        setDirection(direction);
    }

    public static BarracksPiece createAt(HandlerLookup stream, int x, int y, int z, int genDepth, Direction3 direction)
    {
        // The box origin is offset by -2 on the first axis from (x, y, z), and the box is rotated
        // by direction.
        BoundingBox2 box = BoundingBox2.createRotated(x, y, z, -2, 0, 0, MID_Y, CEILING_Y, TOWER_Y, direction);
        // isValidBounds rejects a null box or one whose min y is 10 or lower, and a non-null
        // lookup result also gives null, so callers must handle a null return.
        return isValidBounds(box) && stream.lookup(box) == null ? new BarracksPiece(genDepth, box, direction) : null;
    }

    public BarracksPiece(Level level, CompoundTag tag)
    {
        super(StructurePieceType.BARRACKS, tag);
        this.mobSpawned = tag.getBoolean("Mob");
    }

    @Override
    public boolean postProcessChunk(StreamSource level, FeatureLookup structures, ChunkGenerator generator, Random random, BoundingBox2 box, ColumnPos chunk, BlockPos pos)
    {
        BlockState solidWall = Blocks2.WALL.defaultBlockState();
        BlockState doorState = Blocks2.FILL.defaultBlockState();


        BlockState right = Blocks2.PANE.defaultBlockState().withProperty(SideConnectingBlock.WEST, true)
                                                                .withProperty(SideConnectingBlock.EAST, true),
                   topWall = Blocks2.PANE.defaultBlockState().withProperty(SideConnectingBlock.NORTH, true)
                                                                  .withProperty(SideConnectingBlock.SOUTH, true);


        // Fills the whole upper volume (x 0–6, y 2–7, z 0–7) with the FILL state before the walls
        // are laid into it.
        generateBox(level, box, 0, 2, 0, 6, MID_Y, 7, doorState, doorState, false);
        // The wall layers step back one block per level: y 0–1 covers z 0–7, y 2 starts at z 1, y
        // 3 at z 2 and y 4 at z 3.
        generateBox(level, box, 1, 0, 0, 5, 1, 7, solidWall, solidWall, false);
        generateBox(level, box, 1, 2, 1, 5, 2, 7, solidWall, solidWall, false);
        generateBox(level, box, 1, 3, 2, 5, 3, 7, solidWall, solidWall, false);
        generateBox(level, box, 1, 4, 3, 5, 4, 7, solidWall, solidWall, false);
        // Side walls at x=1 and x=5 span y 2–4 over z 0–2. At y=5 they continue over z 2–3, and a
        // rim runs along x=0, x=6 (z 3–8) and the back row z=8.
        generateBox(level, box, 1, 2, 0, 1, 4, 2, solidWall, solidWall, false);
        generateBox(level, box, 5, 2, 0, 5, 4, 2, solidWall, solidWall, false);
        generateBox(level, box, 1, 5, 2, 1, 5, 3, solidWall, solidWall, false);
        generateBox(level, box, 5, 5, 2, 5, 5, 3, solidWall, solidWall, false);
        generateBox(level, box, 0, 5, 3, 0, 5, 8, solidWall, solidWall, false);
        generateBox(level, box, 6, 5, 3, 6, 5, 8, solidWall, solidWall, false);
        generateBox(level, box, 1, 5, 8, 5, 5, 8, solidWall, solidWall, false);
        /* panes */
        placeBlock(level, Blocks2.PANE.defaultBlockState().withProperty(SideConnectingBlock.WEST, true), 1, 6, 3, box);
        placeBlock(level, Blocks2.PANE.defaultBlockState().withProperty(SideConnectingBlock.EAST, true), 5, 6, 3, box);
        placeBlock(level, Blocks2.PANE.defaultBlockState().withProperty(SideConnectingBlock.EAST, true).withProperty(SideConnectingBlock.NORTH, true), 0, 6, 3, box);
        placeBlock(level, Blocks2.PANE.defaultBlockState().withProperty(SideConnectingBlock.WEST, true).withProperty(SideConnectingBlock.NORTH, true), 6, 6, 3, box);
        // Along the sides at y=6, z 4–7 use panes joined north and south. The corner panes at z=3
        // and z=8 join only their inward sides.
        this.generateBox(level, box, 0, 6, 4, 0, 6, 7, topWall, topWall, false);
        this.generateBox(level, box, 6, 6, 4, 6, 6, 7, topWall, topWall, false);
        placeBlock(level, Blocks2.PANE.defaultBlockState().withProperty(SideConnectingBlock.EAST, true).withProperty(SideConnectingBlock.SOUTH, true), 0, 6, 8, box);
        placeBlock(level, Blocks2.PANE.defaultBlockState().withProperty(SideConnectingBlock.WEST, true).withProperty(SideConnectingBlock.SOUTH, true), 6, 6, 8, box);
        // The back pane wall at z=8 narrows as it rises: x 1–5 at y=6, x 1–5 at y=7 with end panes
        // joined inward, then x 2–4 at y=8.
        this.generateBox(level, box, 1, 6, 8, 5, 6, 8, right, right, false);
        placeBlock(level, Blocks2.PANE.defaultBlockState().withProperty(SideConnectingBlock.EAST, true), 1, 7, 8, box);
        this.generateBox(level, box, 2, 7, 8, 4, 7, 8, right, right, false);
        placeBlock(level, Blocks2.PANE.defaultBlockState().withProperty(SideConnectingBlock.WEST, true), 5, 7, 8, box);
        placeBlock(level, Blocks2.PANE.defaultBlockState().withProperty(SideConnectingBlock.EAST, true), 2, 8, 8, box);
        placeBlock(level, right, 3, 8, 8, box);
        placeBlock(level, Blocks2.PANE.defaultBlockState().withProperty(SideConnectingBlock.WEST, true), 4, 8, 8, box);
        /* Place the spawner only once. */
        if(!mobSpawned)
        {
            MutableVec3 minLoc = this.getWorldPos(3, 5, 5);
            // Only the call whose chunk box holds local (3,5,5) places the spawner. Other calls
            // leave mobSpawned false, so a later chunk can still place it.
            if (box.isInside(minLoc))
            {
                mobSpawned = true;
                level.setBlock(minLoc, Blocks2.SPAWNER.defaultBlockState(), 2);

                BlockEntity tile = level.getBlockEntity(minLoc);
                // The entity type is set only if the block entity there is a SpawnerBlockEntity.
                if (tile instanceof SpawnerBlockEntity)
                {
                    ((SpawnerBlockEntity)tile).getBehavior().setEntityType(EntityType.BLAZE);
                }
            }
        }


        // Every column under x and z from 0 to 6 is filled downward with WALL, starting at local
        // y=-1, which gives a foundation under the 7×7 footprint.
        for(int x = 0; x <= 6; ++x)
        {
            for(int z = 0; z <= 6; ++z)
            {
                this.fillColumnDown(level, Blocks2.WALL.defaultBlockState(), x, -1, z, box);
            }
        }

        // Always reports success.
        return true;
    }

    @Override
    public void addAdditionalData(ServerLevel level, CompoundTag tag)
    {
        super.addAdditionalData(level, tag);
        // This must use the same "Mob" key the tag constructor reads, or a reloaded piece would
        // start with mobSpawned false and place a second spawner.
        tag.putBoolean("Mob", mobSpawned);
    }
}
