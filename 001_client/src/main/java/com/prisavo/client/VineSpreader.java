/*
 * Builds a fixed structure around the feature origin: bedrock and end stone below, a bedrock rim
 * level with the origin, and a centre of END_PORTAL or air chosen by the constructor flag. It also
 * clears air above, adds a four-block bedrock column and places wall torches around it; place
 * always returns true.
 */
package com.prisavo.client;

public final class VineSpreader extends FeatureBase {

    public static final int RADIUS = 4;
    public static final BlockPos ORIGIN = BlockPos.ORIGIN;
    public static final int MIN_SPREAD = 1;
    private final boolean includeCorners;
    public static final int SPREAD_RANGE = 4;
    public static final float SPREAD_CHANCE = 0.5F;

    @Override
    public boolean place(final GenerationContext featurePlaceContext) {
        final BlockPos blockPos = featurePlaceContext.getPosition();
        final StreamSource worldGenLevel = featurePlaceContext.getLevel();
        // The scanned box reaches 4 blocks each way in x and z, and from 1 below to 32 above the
        // origin. Only cells that pass the distance test below are changed.
        for (final BlockPos blockPos1 : BlockPos.betweenClosed(new BlockPos(blockPos.getX() - 4,
                                                                                      blockPos.getY() - 1,
                                                                                      blockPos.getZ() - 4
        ), new BlockPos(blockPos.getX() + 4, blockPos.getY() + 32, blockPos.getZ() + 4))) {
            if (blockPos1.closerThan(blockPos, 2.5D) || blockPos1.closerThan(
                    blockPos,
                    3.5D
            )) {
                // Below the origin, cells within 2.5 get bedrock and the ring out to 3.5 gets end
                // stone.
                if (blockPos1.getY() < blockPos.getY()) {
                    if (blockPos1.closerThan(blockPos, 2.5D)) {
                        setBlock(worldGenLevel, blockPos1, Blocks2.BEDROCK.defaultBlockState());
                    } else if (blockPos1.getY() < blockPos.getY()) {
                        setBlock(worldGenLevel, blockPos1, Blocks2.END_STONE.defaultBlockState());
                    }
                } else if (blockPos1.getY() > blockPos.getY()) {
                    setBlock(worldGenLevel, blockPos1, Blocks2.AIR.defaultBlockState());
                } else if (!blockPos1.closerThan(blockPos, 2.5D)) {
                    setBlock(worldGenLevel, blockPos1, Blocks2.BEDROCK.defaultBlockState());
                } else if (this.includeCorners) {
                    setBlock(worldGenLevel, new BlockPos(blockPos1), Blocks2.END_PORTAL.defaultBlockState());
                } else {
                    setBlock(worldGenLevel, new BlockPos(blockPos1), Blocks2.AIR.defaultBlockState());
                }
            }
        }

        // This runs after the loop, so the column from the origin up to 3 above overwrites
        // whatever the loop placed at the origin.
        for (int j = 0; j < 4; ++j) {
            setBlock(worldGenLevel, blockPos.above(j), Blocks2.BEDROCK.defaultBlockState());
        }

        final BlockPos blockPos2 = blockPos.above(2);

        // A torch goes beside the column at 2 above the origin for each direction in
        // Direction2DSet.HORIZONTAL, with FACING set to the direction it was offset in.
        for (final Direction3 direction : Direction2DSet.HORIZONTAL) {
            setBlock(worldGenLevel, blockPos2.offset(direction), Blocks2.WALL_TORCH.defaultBlockState().withProperty(
                    WallTorchBlock.FACING,
                    direction
            ));
        }

        return true;
    }

    public VineSpreader(final boolean spreadToCorners) {
        super(PlacementContext.CODEC);
        includeCorners = spreadToCorners;
    }
}
