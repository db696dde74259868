/*
 * A layered block whose AGE runs 1 to 8, each step adding 2 pixels of height. Shapes, pathfinding,
 * support, replacement and placement all read AGE. SAFE_AGE and MAX_AGE repeat the limits the
 * methods write as literals 5 and 8. Bright block light melts it away, and it turns to air when it
 * can no longer survive.
 */
package com.prisavo.client;

import java.util.Random;

import javax.annotation.Nullable;

public final class CropBlock extends CustomBlock {

    public static final IntegerProperty AGE = BlockStateProperties.LAYERS;
    public static final int SAFE_AGE = 5;
    public static final int MAX_AGE = 8;
    /**
     * Indexed directly by AGE: index 0 is empty and AGE 8 is a full block, so AGE 3 is 6 pixels
     * tall.
     */
    public static final VoxelShape[] SHAPES = new VoxelShape[] {
            RegionOps.zero(),
            CustomBlock.box(0.0D, 0.0D, 0.0D, 16.0D, 2.0D, 16.0D),
            CustomBlock.box(0.0D, 0.0D, 0.0D, 16.0D, 4.0D, 16.0D),
            CustomBlock.box(0.0D, 0.0D, 0.0D, 16.0D, 6.0D, 16.0D),
            CustomBlock.box(0.0D, 0.0D, 0.0D, 16.0D, 8.0D, 16.0D),
            CustomBlock.box(0.0D, 0.0D, 0.0D, 16.0D, 10.0D, 16.0D),
            CustomBlock.box(0.0D, 0.0D, 0.0D, 16.0D, 12.0D, 16.0D),
            CustomBlock.box(0.0D, 0.0D, 0.0D, 16.0D, 14.0D, 16.0D),
            CustomBlock.box(0.0D, 0.0D, 0.0D, 16.0D, 16.0D, 16.0D)
    };

    @Override
    public boolean propagatesSkylightDown(final BlockState blockState) {
        return true;
    }
    @Override
    public boolean isPathfindableBy(final BlockState blockState, final BestPathSearch blockGetter, final BlockPos blockPos, final TravelMedium type) {
        switch (type) {
            case LAND:
                // Land travel passes through only 4 layers (8 pixels) or fewer.
                return blockState.getValue(AGE) < 5;
            case WATER:
                return false;
            case AIR:
                return false;
            default:
                return false;
        }
    }

    @Override
    public boolean isPathfindable(final BlockState blockState, final BlockAccess blockGetter, final BlockPos blockPos) {
        // Snow, ice and magma below always refuse. Soul sand, cactus, a full top face, or a full
        // stack of this block accept.
        BlockState blockState2 = blockGetter.getBlockState(blockPos.down());
        if (blockState2.is(Blocks.SNOW) || blockState2.is(Blocks.ICE) || blockState2.is(Blocks.MAGMA_BLOCK)) {
            return false;
        }
        return blockState2.is(Blocks.SOUL_SAND) || blockState2.is(Blocks.CACTUS) || CustomBlock.isFaceFull(blockState2.getCollisionShape(blockGetter, blockPos.down()), Direction3.UP) || blockState2.is(this) && blockState2.getValue(AGE) == 8;
    }

    @Override
    public VoxelShape getVisualShape(final BlockState blockState, final BestPathSearch blockGetter, final BlockPos blockPos) {
        return CropBlock.SHAPES[blockState.getValue(AGE)];
    }

    @Override
    public VoxelShape getCollisionContext(final BlockState blockState, final BestPathSearch blockGetter, final BlockPos blockPos, final PredicateHolder collisionContext) {
        return CropBlock.SHAPES[blockState.getValue(AGE)];
    }

    @Override
    public void tick(final BlockState blockState, final ServerLevel serverLevel, final BlockPos blockPos, final Random random) {
        // Above block light 11, the three-argument tick runs first and the block is then removed.
        if (serverLevel.getLightFor(LightType.BLOCK, blockPos) > 11) {
            this.tick(blockState, serverLevel, blockPos);
            serverLevel.removeBlock(blockPos, false);
        }
    }

    @Override
    public boolean canEntitySpawn(final BlockState blockState, final PositionedState blockPlaceContext) {
        final int blocks = blockState.getValue(AGE);
        // Holding this block's item below 8 layers: when isValid holds, only a click on the top
        // face is accepted, otherwise any click is. With any other item, only a single layer can
        // be replaced.
        if (blockPlaceContext.getItemStack().isItem(this.getBlockType()) && blocks < 8) {
            if (blockPlaceContext.isValid()) {
                return blockPlaceContext.getClickedFace() == Direction3.UP;
            }
            return true;
        } else {
            return blocks == 1;
        }
    }

    @Override
    @Nullable
    public BlockState getCloneItemStack(final PositionedState blockPlaceContext) {
        final BlockState blockModifier = blockPlaceContext.getLevel().getState(blockPlaceContext.getBlockPos());
        if (blockModifier.is(this)) {

            final int blocks = blockModifier.getValue(AGE);
            // Adds one layer to an existing stack, capped at 8, so 3 becomes 4 and 8 stays 8.
            return blockModifier.withProperty(AGE, Math.min(8, blocks + 1));
        }
        return super.getCloneItemStack(blockPlaceContext);
    }

    @Override
    public void createBlockStateDefinition(final StateBuilder blockModifier) {
        blockModifier.add(CropBlock.AGE);
    }

    @Override
    public VoxelShape getShape(final BlockState blockModifier, final BestPathSearch blockGetter, final BlockPos blockPos, final PredicateHolder collisionContext) {
        return SHAPES[blockModifier.getValue(AGE)];
    }

    @Override
    public VoxelShape getOcclusionShape(final BlockState blockModifier, final BestPathSearch blockGetter, final BlockPos blockPos, final PredicateHolder collisionContext) {
        // Uses the shape one layer lower, so a single layer occludes nothing. AGE must stay at
        // least 1, as the constructor's default ensures, or the index becomes −1.
        return SHAPES[blockModifier.getValue(AGE) - 1];
    }

    public CropBlock(final BlockBehaviour properties) {
        super(properties);
        this.setDefaultState(this.stateDefinition.getAnyState().withProperty(AGE, 1));
    }

    @Override
    public BlockState updateShape(final BlockState blockState, final Direction3 direction, final BlockState blockState2, final WorldAccessor2 levelAccessor, final BlockPos blockPos, final BlockPos blockPos2) {
        // Any neighbour change that leaves the block without support turns it into air.
        if (!blockState.canSurvive(levelAccessor, blockPos)) {
            return Blocks.AIR.defaultBlockState();
        }
        return super.updateShape(blockState, direction, blockState2, levelAccessor, blockPos, blockPos2);
    }
}
