/*
 * Builds a 5 wide, 7 high, 5 deep tower structure piece. create makes a box rotated to the facing
 * and returns null when the box is invalid or overlaps something found by lookup. postProcess
 * attaches a side child. postProcessChunk writes foundation, interior, walls, windows and ceiling
 * clipped to the chunk box, then fills support columns beneath.
 */
package com.prisavo.client;

import java.util.Random;

public final class TowerPiece extends ExitablePiece {

    /**
     * postProcessChunk uses local coordinates 0..WIDTH-1, 0..HEIGHT-1 and 0..DEPTH-1 inside the
     * box built from these sizes.
     */
    private static final int HEIGHT = 7;
    private static final int WIDTH = 5;
    private static final int DEPTH = 5;

    /**
     * Restores a piece from its saved tag data.
     */
    public TowerPiece(ServerLevel tagCompound, CompoundTag compoundTag) {
        super(StructurePieceType.TOWER, compoundTag);
    }

    public TowerPiece(int genDepth, BoundingBox2 boundingBox, Direction3 direction) {
        super(StructurePieceType.TOWER, genDepth, boundingBox);
        setDirection(direction);
    }

    public static TowerPiece create
        (HandlerLookup wAccess, int x, int y, int z, Direction3 facing, int genDepth) {
        // The -1,0,0 offsets place the box relative to x,y,z before it is rotated to facing.
        BoundingBox2 boundingBox = BoundingBox2
            .createRotated(x, y, z, -1, 0, 0, WIDTH, HEIGHT, DEPTH, facing);
        // Callers must handle null, returned when isValidBounds fails or lookup reports something
        // in the box.
        if (!isValidBounds(boundingBox) || wAccess.lookup(boundingBox) != null) {
            return null;
        }
        return new TowerPiece(genDepth, boundingBox, facing);
    }

    @Override
    public void postProcess(
        StructurePiece structureIn,
        HandlerLookup structureBoundingBoxIn,
        Random randomIn
    ) {
        // Requests one child piece on a side at offsets 1 and 0, passing true through to
        // createSideChild.
        createSideChild((FeatureLists) structureIn, structureBoundingBoxIn, randomIn, 1, 0, true);
    }

    @Override
    public boolean postProcessChunk(
        StreamSource worldIn,
        FeatureLookup featureLookup,
        ChunkGenerator chunkGenerator,
        Random randomIn,
        BoundingBox2 structureBoundingBoxIn,
        ColumnPos chunkPosition,
        BlockPos blockPos
    ) {

        ///Foundation
        generateBox(
            worldIn,
            structureBoundingBoxIn,
            0,
            0,
            0,
            WIDTH - 1,
            1,
            DEPTH - 1,
            Blocks2.wallBlock.defaultBlockState(),
            Blocks2.wallBlock.defaultBlockState(),
            false
        );

        //central
        generateBox(
            worldIn,
            structureBoundingBoxIn,
            0,
            2,
            0,
            WIDTH - 1,
            HEIGHT - 2,
            DEPTH - 1,
            Blocks2.innerBlock.defaultBlockState(),
            Blocks2.innerBlock.defaultBlockState(),
            false
        );

        // Later boxes overwrite earlier ones: innerBlock fills the whole y2..HEIGHT-2 volume, the
        // x-side walls replace its outer faces, then windows cut into those walls, so reordering
        // changes the result. Panes connect north and south, the axis these walls run along.
        BlockState windowState = Blocks2.windowBlock.defaultBlockState()
            .withProperty(SideConnectingBlock.NORTH, true)
            .withProperty(SideConnectingBlock.SOUTH, true);

        //walls
        generateBox(
            worldIn,
            structureBoundingBoxIn,
            0,
            2,
            0,
            0,
            HEIGHT - 2,
            DEPTH - 1,
            Blocks2.wallBlock.defaultBlockState(),
            Blocks2.wallBlock.defaultBlockState(),
            false
        );
        // Mirror wall at x=WIDTH-1.
        generateBox(
            worldIn,
            structureBoundingBoxIn,
            WIDTH - 1,
            2,
            0,
            WIDTH - 1,
            HEIGHT - 2,
            DEPTH - 1,
            Blocks2.wallBlock.defaultBlockState(),
            Blocks2.wallBlock.defaultBlockState(),
            false
        );

        //windows
        generateBox(
            worldIn,
            structureBoundingBoxIn,
            0,
            3,
            1,
            0,
            HEIGHT - 3,
            1,
            windowState,
            windowState,
            false
        );
        // Second window at z=3 (DEPTH-2), leaving z=2 as wall between the two windows; both span y
        // 3..4.
        generateBox(
            worldIn,
            structureBoundingBoxIn,
            0,
            3,
            3,
            0,
            HEIGHT - 3,
            DEPTH - 2,
            windowState,
            windowState,
            false
        );
        // Same window pair repeated on the opposite wall at x=WIDTH-1.
        generateBox(
            worldIn,
            structureBoundingBoxIn,
            WIDTH - 1,
            3,
            1,
            WIDTH - 1,
            HEIGHT - 3,
            1,
            windowState,
            windowState,
            false
        );
        generateBox(
            worldIn,
            structureBoundingBoxIn,
            WIDTH - 1,
            3,
            3,
            WIDTH - 1,
            HEIGHT - 3,
            DEPTH - 2,
            windowState,
            windowState,
            false
        );

        //ceiling
        generateBox(
            worldIn,
            structureBoundingBoxIn,
            0,
            HEIGHT - 1,
            0,
            WIDTH - 1,
            HEIGHT - 1,
            DEPTH - 1,
            Blocks2.wallBlock.defaultBlockState(),
            Blocks2.wallBlock.defaultBlockState(),
            false
        );

        // Runs fillColumnDown with wallBlock from y=-1 under each of the 5×5=25 footprint columns,
        // below the foundation.
        for (int x = 0; x <= WIDTH - 1; x++) {
            for (int z = 0; z <= DEPTH - 1; z++) {
                fillColumnDown(
                    worldIn,
                    Blocks2.wallBlock.defaultBlockState(),
                    x,
                    -1,
                    z,
                    structureBoundingBoxIn
                );
            }

        }

        // Always reports success.
        return true;
    }

}
