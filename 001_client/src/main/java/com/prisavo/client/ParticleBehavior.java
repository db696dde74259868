package com.prisavo.client;

import javax.annotation.Nullable;

/**
 * A dragon fight phase written with getPose, updateLogic, spawnParticles, getScale, getEyeHeight
 * and getTrail hooks (as SmokeBehavior is): the phase base class under the names this kind of phase
 * uses, as AbstractMobPhase is for another kind. The dragon is reached as holder.
 */
public abstract class ParticleBehavior extends AbstractEffect {
    protected final EnderDragon holder;

    public ParticleBehavior(EnderDragon holder) {
        super(holder);
        this.holder = holder;
    }

    /** The phase this instance plays. */
    public abstract DragonPhase getPose();

    /** Runs once per server tick while the phase is current. */
    public abstract void updateLogic();

    /** Runs once per client tick while the phase is current: the phase's particles. */
    public abstract void spawnParticles();

    /** The speed along the flight path during this phase. */
    public abstract float getScale();

    /** The turn speed during this phase. */
    public abstract float getEyeHeight();

    /** The point the dragon flies to, or null for none. */
    @Nullable
    public abstract Vector3 getTrail();

    @Override
    public DragonPhase getPhase() {
        return this.getPose();
    }

    @Override
    public void tick() {
        this.updateLogic();
    }

    @Override
    public void pause() {
        this.spawnParticles();
    }

    @Override
    public float getProgress() {
        return this.getScale();
    }

    @Override
    public float getSpeed() {
        return this.getEyeHeight();
    }

    @Override
    @Nullable
    public Vector3 getTarget() {
        return this.getTrail();
    }
}
