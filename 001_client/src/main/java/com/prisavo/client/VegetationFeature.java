package com.prisavo.client;

import com.mojang.serialization.Codec;

import java.util.Random;

/**
 * A feature that grows one block state in a shape of its own. Its configuration holds the state;
 * each kind lays out its shape in doPlace and puts the state down cell by cell with
 * placeVegetation, which fails where the cell is taken, so a branch ends there.
 */
public abstract class VegetationFeature extends FeatureBase<StateHolder> {
    public VegetationFeature(Codec codec) {
        super(codec);
    }

    @Override
    public boolean place(GenerationContext<StateHolder> context) {
        return this.doPlace(context.getLevel(), context.getRandom(), context.getPosition(), context.getConfig().state);
    }

    /**
     * Grows the shape from the origin with the configured state.
     */
    public abstract boolean doPlace(WorldAccessor2 level, Random random, BlockPos pos, BlockState state);

    /**
     * Puts the state at the position when the cell there is air; false, with nothing changed, when
     * it isn't.
     */
    protected boolean placeVegetation(WorldAccessor2 level, Random random, BlockPos pos, BlockState state) {
        if (!level.isAir(pos)) {
            return false;
        }
        this.setBlock(level, pos.immutable(), state);
        return true;
    }
}
