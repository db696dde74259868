package com.prisavo.client;

import java.util.Optional;

/**
 * A {@link ExplosionDamageCalculator} that defers its decisions to an entity.
 */
public final class ForwardingBlockModel extends ExplosionDamageCalculator {
    private final Entity delegate;

    public ForwardingBlockModel(Entity delegate) {
        this.delegate = delegate;
    }

    /**
     * Delegates the check to the wrapped entity.
     *
     * @return the wrapped entity's answer for the given arguments.
     */
    @Override
    public boolean canSpawnAt(Explosion a, BestPathSearch a1, BlockPos a2, BlockState a3, float a4) {
        // The answer is entirely the delegate's; no superclass check is combined with it.
        return delegate.shouldBlockExplode(a, a1, a2, a3, a4);
    }

    /**
     * Takes the value computed by the superclass, if present, and lets the wrapped
     * entity adjust it.
     */
    @Override
    public Optional getLightLevel(Explosion a, BestPathSearch a1, BlockPos a2,
            BlockState a3, FluidState a4) {
        // If the superclass gives an empty Optional, the delegate is never asked and the result
        // stays empty.
        return super.getLightLevel(a, a1, a2, a3, a4)
                .map(i -> delegate.getBlockExplosionResistance(a, a1, a2, a3, a4, (Float) i));
    }
}
