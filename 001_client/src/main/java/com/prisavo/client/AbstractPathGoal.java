package com.prisavo.client;

import javax.annotation.Nullable;

/**
 * A dragon fight phase that follows a path, written with tick, reset, getPath and getType hooks:
 * the phase base class under the names this kind of phase uses. The dragon is reached as mob.
 */
public abstract class AbstractPathGoal extends AbstractEffect {
    protected final EnderDragon mob;

    public AbstractPathGoal(EnderDragon mob) {
        super(mob);
        this.mob = mob;
    }

    /** The next point of the path, or null while there is none. */
    @Nullable
    public abstract Vector3 getPath();

    /** The phase this instance plays. */
    public abstract DragonPhase getType();

    @Override
    @Nullable
    public Vector3 getTarget() {
        return this.getPath();
    }

    @Override
    public DragonPhase getPhase() {
        return this.getType();
    }
}
