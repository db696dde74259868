package com.prisavo.client;

import javax.annotation.Nullable;

/**
 * A dragon fight phase written with serverTick, clientTick, getTargetPos, getMaxDistance and
 * getType hooks: the phase base class under the names this kind of phase uses. The dragon is
 * reached as mob.
 */
public abstract class AbstractMobPhase extends AbstractEffect {
    protected final EnderDragon mob;

    public AbstractMobPhase(EnderDragon mob) {
        super(mob);
        this.mob = mob;
    }

    /** Runs once per server tick while the phase is current. */
    public abstract void serverTick();

    /** Runs once per client tick while the phase is current. */
    public abstract void clientTick();

    /** The point the dragon flies to, or null for none. */
    @Nullable
    public abstract Vector3 getTargetPos();

    /** The speed along the flight path during this phase. */
    public abstract float getMaxDistance();

    /** The phase this instance plays. */
    public abstract DragonPhase getType();

    @Override
    public void tick() {
        this.serverTick();
    }

    @Override
    public void pause() {
        this.clientTick();
    }

    @Override
    @Nullable
    public Vector3 getTarget() {
        return this.getTargetPos();
    }

    @Override
    public float getProgress() {
        return this.getMaxDistance();
    }

    @Override
    public DragonPhase getPhase() {
        return this.getType();
    }
}
