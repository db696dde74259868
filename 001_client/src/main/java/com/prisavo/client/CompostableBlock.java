/*
 * Block that carries a fixed OxidationState feature. It reports a block entity only when its
 * behaviour resolves to a FeatureHolder, and it handles scheduled ticks with its random-tick
 * logic.
 */
package com.prisavo.client;

import java.util.Random;

public final class CompostableBlock extends CustomBlock implements FeatureHolder
{
    private final OxidationState feature;

    @Override
    public boolean hasBlockEntity(BlockState state)
    {
        return FeatureHolder.find(state.getBehaviour()).isPresent();
    }

    @Override
    public OxidationState getFeature()
    {
        return feature;
    }

    @Override
    public void tick(BlockState state, ServerLevel level, BlockPos pos, Random random)
    {
        // Scheduled ticks run the same code as random ticks, so both paths change the block in the
        // same way.
        randomTick(state, level, pos, random);
    }

    public CompostableBlock(OxidationState feature, BehaviorBuilder properties)
    {
        super(properties);
        this.feature = feature;
    }
}
