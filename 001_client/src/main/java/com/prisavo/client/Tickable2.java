/*
 * Declares lifecycle calls, a nullable target, damage adjustment, progress, speed, a DragonPhase
 * state and an apply hook with an optional player.
 */
package com.prisavo.client;

import javax.annotation.Nullable;

public interface Tickable2 {

    public boolean isValid();
    @Nullable
    public Vector3 getTarget();
    public float getDamage(DamageSource damageSource, float f);
    public void start();
    public void stop();
    public void pause();

    DragonPhase getState();

    public float getProgress();
    public float getSpeed();

    public void reset();
    public void apply(BeamTowerEntity beam, BlockPos pos, DamageSource damageSource, @Nullable Player placer);
}
