package com.prisavo.client;

import javax.annotation.Nullable;

/**
 * The dragon fight phase base under the hook names WanderGoal writes: serverTick on each server
 * tick, getTargetVec for the point the dragon flies to, getPushReaction for the phase it is and
 * onCrystalDestroyed when a crystal is broken. The dragon is reached as mob.
 */
public abstract class WanderPhaseBase extends AbstractEffect {
    protected final EnderDragon mob;

    public WanderPhaseBase(EnderDragon mob) {
        super(mob);
        this.mob = mob;
    }

    /** Runs once per server tick while the phase is current. */
    public abstract void serverTick();

    /** The point the dragon flies to, or null for none. */
    @Nullable
    public abstract Vector3 getTargetVec();

    /** The phase this instance plays. */
    public abstract DragonPhase getPushReaction();

    /** A crystal was destroyed while this phase is current; player is who broke it, if anyone. */
    public abstract void onCrystalDestroyed(BeamTowerEntity crystal, BlockPos pos, DamageSource source, @Nullable Player player);

    @Override
    public void tick() {
        this.serverTick();
    }

    @Override
    @Nullable
    public Vector3 getTarget() {
        return this.getTargetVec();
    }

    @Override
    public DragonPhase getPhase() {
        return this.getPushReaction();
    }

    @Override
    public void apply(BeamTowerEntity crystal, BlockPos pos, DamageSource source, @Nullable Player player) {
        this.onCrystalDestroyed(crystal, pos, source, player);
    }
}
