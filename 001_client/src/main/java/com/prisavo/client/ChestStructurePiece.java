package com.prisavo.client;

import java.util.Random;

/**
 * Corner piece whose walls leave openings along z=0 (x 1-3) and x=4 (z 1-3), with the chest placed
 * at most once.
 */
public final class ChestStructurePiece extends ExitablePiece
{
    private boolean hasChest;
    private static final int SIZE_X = 5;
    private static final int SIZE_Z = 5;
    private static final int SIZE_Y = 7;

    /**
     * Constructs the structure piece with defined generation depth, random, bounds and direction.
     *
     * @param genDepth  the generation depth.
     * @param random    the random.
     * @param place     the place. This is the bounds of the piece.
     * @param direction the direction of the structure.
     */
    public ChestStructurePiece(int genDepth, Random random, BoundingBox2 place, Direction3 direction)
    {
        super(StructurePieceType.CHEST_CORRIDOR, genDepth, place);
        this.setDirection(direction);
        // About one piece in three gets a chest.
        this.hasChest = random.nextInt(3) == 0;
    }

    @Override
    public void postProcess(StructurePiece stPce,HandlerLookup world,Random rand)
    {
        // The cast throws ClassCastException unless stPce is a FeatureLists.
        this.createNorthEastChild((FeatureLists) stPce, world, rand, 0, 1, true);
    }

    /**
     * Creates the piece at the given position if its bounds are valid and nothing else occupies them.
     *
     * @param server    the world.
     * @param rand      the random.
     * @param x         the x.
     * @param y         the y.
     * @param z         the z.
     * @param direction the direction of the structure.
     * @param genDepth  the generation depth of this structure.
     * @return the new piece, or null if it does not fit.
     */
    public static ChestStructurePiece createIfSpace(HandlerLookup server, Random rand, int x, int y, int z, Direction3 direction, int genDepth)
    {
        BoundingBox2 place;
        // Returns null when the rotated 5x7x5 box (shifted -1 on x) is invalid or already occupied
        // by another piece.
        return isValidBounds(place = BoundingBox2.createRotated(x, y, z, -1, 0, 0, SIZE_X, SIZE_Y, SIZE_Z, direction)) &&
               server.lookup(place) == null ? new ChestStructurePiece(genDepth, rand, place, direction) : null;
    }

    /**
     * Reads the piece from NBT.
     *
     * @param server the world.
     * @param tag    the tag.
     */
    public ChestStructurePiece(ServerLevel server, CompoundTag tag)
    {
        super(StructurePieceType.CHEST_CORRIDOR, tag);
        // The "Chest" key must match the one written in addAdditionalData.
        this.hasChest = tag.getBoolean("Chest");
    }

    /**
     * Writes the piece to NBT.
     *
     * @param server the world.
     * @param tag    the tag.
     */
    @Override
    public void addAdditionalData(ServerLevel server,CompoundTag tag)
    {
        super.addAdditionalData(server, tag);
        // Saving the cleared flag keeps a reloaded piece from placing the chest again.
        tag.putBoolean("Chest", this.hasChest);
    }

    /**
     * Places the walls, fences, floor and ceiling of the piece and, once, its chest.
     *
     * @param world  the world.
     * @param random the random.
     * @param chkpos the bounds that may be written to.
     * @return True.
     */
    @Override
    public boolean postProcessChunk(StreamSource world, FeatureLookup place, ChunkGenerator loc, Random random, BoundingBox2 chkpos, ColumnPos dispPos, BlockPos pos)
    {
        this.generateBox(world, chkpos, 0, 0, 0, 4, 1, 4, Blocks2.WALL_BRICKS.defaultBlockState(), Blocks2.WALL_BRICKS.defaultBlockState(), false);
        // Air is carved first so the wall boxes below overwrite its outer cells; the reverse order
        // would hollow the walls.
        this.generateBox(world, chkpos, 0, 2, 0, 4, 5, 4, Blocks2.AIR.defaultBlockState(), Blocks2.AIR.defaultBlockState(), false);
        BlockState var11 = Blocks2.BRICK_FENCE.defaultBlockState().withProperty(SideConnectingBlock.WEST, true).withProperty(SideConnectingBlock.EAST, true);
        BlockState var12 = Blocks2.BRICK_FENCE.defaultBlockState().withProperty(SideConnectingBlock.NORTH, true).withProperty(SideConnectingBlock.SOUTH, true);
        // var12 joins north-south to suit this wall along z; var11 suits the wall along x at z=4.
        this.generateBox(world, chkpos, 0, 2, 0, 0, 5, 4, Blocks2.WALL_BRICKS.defaultBlockState(), Blocks2.WALL_BRICKS.defaultBlockState(), false);
        this.generateBox(world, chkpos, 0, 3, 1, 0, 4, 1, var12, var12, false);
        this.generateBox(world, chkpos, 0, 3, 3, 0, 4, 3, var12, var12, false);
        this.generateBox(world, chkpos, 4, 2, 0, 4, 5, 0, Blocks2.WALL_BRICKS.defaultBlockState(), Blocks2.WALL_BRICKS.defaultBlockState(), false);
        this.generateBox(world, chkpos, 1, 2, 4, 4, 5, 4, Blocks2.WALL_BRICKS.defaultBlockState(), Blocks2.WALL_BRICKS.defaultBlockState(), false);
        this.generateBox(world, chkpos, 1, 3, 4, 1, 4, 4, var11, var11, false);
        this.generateBox(world, chkpos, 3, 3, 4, 3, 4, 4, var11, var11, false);

        // Postprocessing runs once per chunk; the chest is placed only by the chunk that contains
        // its cell.
        if (this.hasChest && chkpos.isInside(this.getWorldPos(1, 2, 3)))
        {
            // The flag is cleared before placing so no later chunk places a second chest.
            this.hasChest = false;
            this.placeChestAtRandom(world, chkpos, random, 1, 2, 3, LootTables.CORRIDOR_CHEST);
        }

        // The ceiling is layer 6, the top of the seven rows.
        this.generateBox(world, chkpos, 0, 6, 0, 4, 6, 4, Blocks2.WALL_BRICKS.defaultBlockState(), Blocks2.WALL_BRICKS.defaultBlockState(), false);

        // Fills every column of the 5x5 footprint, starting one below the floor.
        for (int x = 0; x <= 4; ++x)
        {
            for (int z = 0; z <= 4; ++z)
            {
                this.fillColumnDown(world, Blocks2.WALL_BRICKS.defaultBlockState(), x, -1, z, chkpos);
            }
        }

        return true;
    }


}
