/*
 * An explosion damage calculator that, when active, reports the RESISTANCE_SOURCE block's
 * explosion resistance for one fixed position and leaves every other position to the superclass.
 */
package com.prisavo.client;

import java.util.Optional;

public final class PositionMatchRule extends ExplosionDamageCalculator {

    public PositionMatchRule(ChargeableBlock owner, BlockPos pos, boolean enabled)
    {
        this.owner = owner;
        this.pos = pos;
        this.active = enabled;
    }

    @Override
    public Optional getLightLevel(Explosion explosion, BestPathSearch world, BlockPos pos, BlockState state, FluidState fluid)
    {
        // Both the position and the active flag must match; either one failing falls through to
        // the default.
        if(pos.equals(this.pos) && active)
            return Optional.of(Blocks2.RESISTANCE_SOURCE.getExplosionResistance());
        return super.getLightLevel(explosion, world, pos, state, fluid);
    }


    public final ChargeableBlock owner;
    public final boolean active;
    public final BlockPos pos;
}
