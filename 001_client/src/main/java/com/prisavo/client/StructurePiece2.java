/*
 * Builds one room piece of a generated structure and offers three child pieces from it.
 * createPiece makes a rotated box at x, y, z and returns a piece only where
 * ExitablePiece.isValidBounds passes and the structure manager finds nothing for that box, else
 * null. postProcessChunk then places the room's blocks, passing structureBoundingBoxIn to every
 * fill, and postProcess requests the neighbouring pieces.
 */
package com.prisavo.client;

import java.util.Random;

public final class StructurePiece2 extends ExitablePiece {
    private static final int WIDTH = 9;
    private static final int HEIGHT = 7;
    private static final int DEPTH = 7;

    /**
     * Only the tag is handed to the base class; context is not used.
     */
    public StructurePiece2(ServerLevel context, CompoundTag tagCompound) {
        super(StructurePieceType.ROOM, tagCompound);
    }

    /**
     * setDirection runs after the base constructor has taken the box.
     */
    public StructurePiece2(int genDepth, BoundingBox2 boundingBox, Direction3 orientation) {
        super(StructurePieceType.ROOM, genDepth, boundingBox);
        setDirection(orientation);
    }

    @Override
    public void postProcess(StructurePiece structureComponent, HandlerLookup structureManager, Random random) {
        createSideChild((FeatureLists) structureComponent, structureManager, random, 2, 0, false);
        createNorthWestChild((FeatureLists) structureComponent, structureManager, random, 0, 2, false);
        createNorthEastChild((FeatureLists) structureComponent, structureManager, random, 0, 2, false);
    }

    @Override
    public boolean postProcessChunk(StreamSource worldIn, FeatureLookup structureManager, ChunkGenerator chunkGenerator, Random randomIn, BoundingBox2 structureBoundingBoxIn, ColumnPos chunkPos, BlockPos pos) {
        // Two floor layers, y 0 to 1, of PRIMARY_BLOCK over x and z 0 to 6; then y 2 to 7 over the
        // same area gets SECONDARY_BLOCK, and the boxes after it cover parts of that same volume.
        generateBox(worldIn, structureBoundingBoxIn, 0, 0, 0, 6, 1, 6, Blocks2.PRIMARY_BLOCK.defaultBlockState(), Blocks2.PRIMARY_BLOCK.defaultBlockState(), false);
        generateBox(worldIn, structureBoundingBoxIn, 0, 2, 0, 6, 7, 6, Blocks2.SECONDARY_BLOCK.defaultBlockState(), Blocks2.SECONDARY_BLOCK.defaultBlockState(), false);
        // Eight thin boxes, y 2 to 6, make an L-shaped PRIMARY_BLOCK pillar at each corner: two
        // cells along x and two along z, meeting at the corner cell.
        generateBox(worldIn, structureBoundingBoxIn, 0, 2, 0, 1, 6, 0, Blocks2.PRIMARY_BLOCK.defaultBlockState(), Blocks2.PRIMARY_BLOCK.defaultBlockState(), false);
        generateBox(worldIn, structureBoundingBoxIn, 0, 2, 6, 1, 6, 6, Blocks2.PRIMARY_BLOCK.defaultBlockState(), Blocks2.PRIMARY_BLOCK.defaultBlockState(), false);
        generateBox(worldIn, structureBoundingBoxIn, 5, 2, 0, 6, 6, 0, Blocks2.PRIMARY_BLOCK.defaultBlockState(), Blocks2.PRIMARY_BLOCK.defaultBlockState(), false);
        generateBox(worldIn, structureBoundingBoxIn, 5, 2, 6, 6, 6, 6, Blocks2.PRIMARY_BLOCK.defaultBlockState(), Blocks2.PRIMARY_BLOCK.defaultBlockState(), false);
        generateBox(worldIn, structureBoundingBoxIn, 0, 2, 0, 0, 6, 1, Blocks2.PRIMARY_BLOCK.defaultBlockState(), Blocks2.PRIMARY_BLOCK.defaultBlockState(), false);
        generateBox(worldIn, structureBoundingBoxIn, 0, 2, 5, 0, 6, 6, Blocks2.PRIMARY_BLOCK.defaultBlockState(), Blocks2.PRIMARY_BLOCK.defaultBlockState(), false);
        generateBox(worldIn, structureBoundingBoxIn, 6, 2, 0, 6, 6, 1, Blocks2.PRIMARY_BLOCK.defaultBlockState(), Blocks2.PRIMARY_BLOCK.defaultBlockState(), false);
        generateBox(worldIn, structureBoundingBoxIn, 6, 2, 5, 6, 6, 6, Blocks2.PRIMARY_BLOCK.defaultBlockState(), Blocks2.PRIMARY_BLOCK.defaultBlockState(), false);
        // Panes for the walls at z 0 and z 6 join west and east, along their wall; blockstate1,
        // for the walls at x 0 and x 6, joins north and south.
        BlockState blockstate = Blocks2.GLASS_PANE.defaultBlockState().withProperty(SideConnectingBlock.WEST, true).withProperty(SideConnectingBlock.EAST, true);
        BlockState blockstate1 = Blocks2.GLASS_PANE.defaultBlockState().withProperty(SideConnectingBlock.NORTH, true).withProperty(SideConnectingBlock.SOUTH, true);
        // On each wall, cells 2 to 4 between the pillars get PRIMARY_BLOCK at y 6 and a row of
        // panes at y 5 beneath it.
        generateBox(worldIn, structureBoundingBoxIn, 2, 6, 0, 4, 6, 0, Blocks2.PRIMARY_BLOCK.defaultBlockState(), Blocks2.PRIMARY_BLOCK.defaultBlockState(), false);
        generateBox(worldIn, structureBoundingBoxIn, 2, 5, 0, 4, 5, 0, blockstate, blockstate, false);
        generateBox(worldIn, structureBoundingBoxIn, 2, 6, 6, 4, 6, 6, Blocks2.PRIMARY_BLOCK.defaultBlockState(), Blocks2.PRIMARY_BLOCK.defaultBlockState(), false);
        generateBox(worldIn, structureBoundingBoxIn, 2, 5, 6, 4, 5, 6, blockstate, blockstate, false);
        generateBox(worldIn, structureBoundingBoxIn, 0, 6, 2, 0, 6, 4, Blocks2.PRIMARY_BLOCK.defaultBlockState(), Blocks2.PRIMARY_BLOCK.defaultBlockState(), false);
        generateBox(worldIn, structureBoundingBoxIn, 0, 5, 2, 0, 5, 4, blockstate1, blockstate1, false);
        generateBox(worldIn, structureBoundingBoxIn, 6, 6, 2, 6, 6, 4, Blocks2.PRIMARY_BLOCK.defaultBlockState(), Blocks2.PRIMARY_BLOCK.defaultBlockState(), false);
        generateBox(worldIn, structureBoundingBoxIn, 6, 5, 2, 6, 5, 4, blockstate1, blockstate1, false);

        // Calls fillColumnDown with PRIMARY_BLOCK at y -1 for each of the 7 by 7 = 49 columns
        // beneath the floor.
        for(int j = 0; j <= 6; ++j) {
            for(int k = 0; k <= 6; ++k) {
                this.fillColumnDown(worldIn, Blocks2.PRIMARY_BLOCK.defaultBlockState(), j, -1, k, structureBoundingBoxIn);
            }
        }

        return true;
    }

    /**
     * The box comes from BoundingBox2.createRotated with x, y, z, the constants -2, 0, 0, 7, 9, 7
     * and orientation; componentType becomes the new piece's genDepth.
     */
    public static StructurePiece2 createPiece(HandlerLookup structureManager, int x, int y, int z, Direction3 orientation, int componentType) {
        BoundingBox2 boundingBox;
        // Null when the box fails isValidBounds or structureManager.lookup finds something for it;
        // the lookup runs only after the bounds check passes.
        return ExitablePiece.isValidBounds(boundingBox = BoundingBox2.createRotated(x, y, z, -2, 0, 0, 7, 9, 7, orientation)) && structureManager.lookup(boundingBox) == null ? new StructurePiece2(componentType, boundingBox, orientation) : null;
    }
}
