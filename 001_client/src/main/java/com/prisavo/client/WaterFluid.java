package com.prisavo.client;

import java.util.Optional;
import java.util.Random;

import javax.annotation.Nullable;

public abstract class WaterFluid extends RedstoneWireBase {

    @Override
    public Optional getFallback() {
        return Optional.of(SoundEventKeys.FALLBACK);
    }


    @Override
    public BlockState getBlockState(FluidState state) {
        // The exposed AGE is getPowerLevel, so a source maps to 0.
        return Blocks2.WATER.defaultBlockState().withProperty(FluidBlock.AGE, getPowerLevel(state));
    }

    @Override
    public boolean canPlaceAgainst(FluidState reader, BestPathSearch entity, BlockPos fluid, Feature pos, Direction3 direction) {
        // Only from below, and never against a fluid tagged water.
        return direction == Direction3.DOWN && !pos.accept(FluidTags.water);
    }



    @Override
    public int getSignalLoss(BlockAccess pReader) {
        return 1;
    }

    @Override
    public Feature getBlock() {
        return Fluids.water;
    }


    @Override
    public int getMaxDistance(BlockAccess pReader) {
        return 4;
    }

    @Override
    public @Nullable Source getAnchor() {
        return ParticleTypes.ANCHOR_PARTICLE;
    }

    @Override
    public Feature getSourceBlock() {
        return Fluids.flowingWater;
    }

    @Override
    public Item getFeatureType() {
        return ItemRegistry.REDSTONE;
    }

    @Override
    public int getHeight(BlockAccess pLevel) {
        return 5;
    }

    @Override
    public float getScale() {
        return 100;
    }

    @Override
    public void decorateChunk(Level pLevel, BlockPos pPos, FluidState pState, Random pRand) {
        // Sources and powered cells spawn a particle at a random point inside the block on 1 roll
        // in 10. Other cells play the ambient sound on 1 roll in 64, with floats in [0.75, 1.0)
        // and [0.5, 1.5).
        if (pState.isSelfContained() || pState.getValue(POWERED)) {
            if (pRand.nextInt(10) == 0) {
                pLevel.addParticle(ParticleTypes.DUST_PARTICLE, (double) pPos.getX() + pRand.nextDouble(), (double) pPos.getY() + pRand.nextDouble(), (double) pPos.getZ() + pRand.nextDouble(), 0.0D, 0.0D, 0.0D);
            }
        }
        else {
            if (pRand.nextInt(64) == 0) {
                pLevel.playLocalSound(
                        pPos.getX() + 0.5,
                        pPos.getY() + 0.5,
                        pPos.getZ() + 0.5,
                        SoundEventKeys.REDSTONE_AMBIENT,
                        MobType.BLOCKS,
                        pRand.nextFloat() * 0.25F + 0.75F,
                        pRand.nextFloat() + 0.5F,
                        false
                );
            }
        }
    }


    @Override
    public boolean isPowerSource() {
        return true;
    }

    @Override
    public void notifyNeighbors(WorldAccessor2 pLevel, BlockPos pPos, BlockState pState){
        // A block entity is looked up only when the state declares one.
        CustomBlock.neighborChanged(
            pState, pLevel, pPos,
            (pState.isEntityBlock() ? pLevel.findEntry(pPos) : null)
        );
    }

    @Override
    public boolean isSame(Feature compared) {
        // Both water variants count as this fluid, so a still and a flowing cell connect.
        return compared == Fluids.water || compared == Fluids.flowingWater;
    }
}
