package com.prisavo.client;

import javax.annotation.Nullable;

/**
 * The dragon holds still in the air: on its first tick the phase takes the dragon's position as
 * the point to fly to and keeps it until the phase is begun again or stops. DragonPhase also lets
 * this phase play the phases the client holds no class for.
 */
public final class HoverPhase extends AbstractEffect {
    @Nullable
    private Vector3 target;

    public HoverPhase(EnderDragon dragon) {
        super(dragon);
    }

    /**
     * Forgets the point held so far; the next tick holds the dragon where it is then.
     */
    public void begin() {
        this.target = null;
    }

    @Override
    public void tick() {
        if (this.target == null) {
            this.target = this.dragon.position();
        }
    }

    @Override
    @Nullable
    public Vector3 getTarget() {
        return this.target;
    }

    @Override
    public void stop() {
        this.target = null;
    }

    @Override
    public DragonPhase getPhase() {
        return DragonPhase.HOVERING;
    }
}
