package com.prisavo.client;

import java.util.Optional;
import java.util.Random;

/**
 * The lava fluid's base, as WaterFluid is water's: Fluids registers its still form (DefaultRule)
 * and its flowing form. The code gives no lava numbers; the spread values below are plain ones,
 * chosen so lava spreads shorter and slower than water.
 */
public abstract class LavaFluid extends RedstoneWireBase {

    @Override
    public Optional getFallback() {
        return Optional.of(SoundEventKeys.ITEM_BUCKET_FILL_LAVA);
    }

    @Override
    public BlockState getBlockState(FluidState state) {
        // As water's: the exposed AGE is getPowerLevel, so a source maps to 0.
        return Blocks2.LAVA.defaultBlockState().withProperty(FluidBlock.AGE, getPowerLevel(state));
    }

    @Override
    public boolean canPlaceAgainst(FluidState reader, BestPathSearch entity, BlockPos fluid, Feature pos, Direction3 direction) {
        // As water: only from below, and never against a fluid tagged lava.
        return direction == Direction3.DOWN && !pos.accept(FluidTags.lava);
    }

    @Override
    public int getSignalLoss(BlockAccess pReader) {
        // Plain value: twice water's loss per step.
        return 2;
    }

    @Override
    public Feature getBlock() {
        return Fluids.lava;
    }

    @Override
    public int getMaxDistance(BlockAccess pReader) {
        // Plain value: half water's search distance for a drop.
        return 2;
    }

    @Override
    public Feature getSourceBlock() {
        return Fluids.flowingLava;
    }

    @Override
    public Item getFeatureType() {
        // The code has no lava bucket item.
        return Items.EMPTY;
    }

    @Override
    public int getHeight(BlockAccess pLevel) {
        // Plain value: three times water's delay between spreading steps.
        return 15;
    }

    @Override
    public float getScale() {
        return 100;
    }

    @Override
    public void decorateChunk(Level pLevel, BlockPos pPos, FluidState pState, Random pRand) {
        // Still lava plays its ambient sound now and then (plain odds, 1 in 200), with the
        // same float spreads as water's ambient sound.
        if (pState.isSelfContained() && pRand.nextInt(200) == 0) {
            pLevel.playLocalSound(
                    pPos.getX() + 0.5,
                    pPos.getY() + 0.5,
                    pPos.getZ() + 0.5,
                    SoundEventKeys.BLOCK_LAVA_AMBIENT,
                    MobType.BLOCKS,
                    pRand.nextFloat() * 0.25F + 0.75F,
                    pRand.nextFloat() + 0.5F,
                    false
            );
        }
    }

    @Override
    public boolean isPowerSource() {
        // Only water forms new sources from flowing cells.
        return false;
    }

    @Override
    public void notifyNeighbors(WorldAccessor2 pLevel, BlockPos pPos, BlockState pState) {
        // A block entity is looked up only when the state declares one.
        CustomBlock.neighborChanged(
            pState, pLevel, pPos,
            (pState.isEntityBlock() ? pLevel.findEntry(pPos) : null)
        );
    }

    @Override
    public boolean isSame(Feature compared) {
        // Both lava variants count as this fluid, so a still and a flowing cell connect.
        return compared == Fluids.lava || compared == Fluids.flowingLava;
    }
}
