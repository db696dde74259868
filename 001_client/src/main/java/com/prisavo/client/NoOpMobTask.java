/*
 * A body rotation control whose tick is empty, doing nothing per tick.
 */
package com.prisavo.client;

public final class NoOpMobTask extends BodyRotationControl {
    @Override
    public void tick() {
    }

    public NoOpMobTask(EquippedMob mob) {
        super(mob);
    }
}
