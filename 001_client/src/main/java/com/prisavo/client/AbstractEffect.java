package com.prisavo.client;

import javax.annotation.Nullable;

/**
 * The base of a dragon fight phase. The dragon's phase manager sees each phase as a Tickable2;
 * this class maps those calls onto the hooks a phase writes: tick on each server tick, reset when
 * the phase begins, getPhase for the phase it is, isSolid while the dragon sits and modifyDamage
 * for the hits it takes.
 */
public abstract class AbstractEffect implements Tickable2 {
    /** The speed along the flight path used by a phase that names none (a plain value). */
    private static final float DEFAULT_FLY_SPEED = 0.6F;
    /** The turn speed used by a phase that names none (a plain value). */
    private static final float DEFAULT_TURN_SPEED = 0.7F;

    protected final EnderDragon dragon;

    public AbstractEffect(EnderDragon dragon) {
        this.dragon = dragon;
    }

    /** Runs once per server tick while the phase is current. */
    public abstract void tick();

    /** The phase this instance plays. */
    public abstract DragonPhase getPhase();

    /** Whether the dragon sits still during this phase; a flying phase says no. */
    public boolean isSolid() {
        return false;
    }

    /** The damage the dragon takes from a hit during this phase; a flying phase takes it whole. */
    public float modifyDamage(DamageSource source, float damage) {
        return damage;
    }

    @Override
    public boolean isValid() {
        return this.isSolid();
    }

    @Override
    @Nullable
    public Vector3 getTarget() {
        return null;
    }

    @Override
    public float getDamage(DamageSource damageSource, float f) {
        return this.modifyDamage(damageSource, f);
    }

    @Override
    public void start() {
        this.tick();
    }

    @Override
    public void stop() {
        // A phase that holds nothing between turns has nothing to clear when it ends.
    }

    @Override
    public void pause() {
        // A phase without client-side effects does nothing on the client tick.
    }

    @Override
    public DragonPhase getState() {
        return this.getPhase();
    }

    @Override
    public float getProgress() {
        return DEFAULT_FLY_SPEED;
    }

    @Override
    public float getSpeed() {
        return DEFAULT_TURN_SPEED;
    }

    @Override
    public void reset() {
        // A phase that keeps no state starts as it is.
    }

    @Override
    public void apply(BeamTowerEntity beam, BlockPos pos, DamageSource damageSource, @Nullable Player placer) {
        // A phase that does not react to a destroyed tower carries on as before.
    }
}
