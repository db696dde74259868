package com.prisavo.client;

import javax.annotation.Nullable;

/**
 * Never leaves its range and never paths. Has no loot table or paths, and a fixed despawn delay of
 * 120.
 */
public abstract class BaseNavigatorAdapter extends RangedMob {

    public BaseNavigatorAdapter(final EntityType p, final Level l) {
        super(p, l);
    }

    @Override
    public boolean canLeaveRange(final double distanceToTarget) {
        return false;
    }

    @Nullable
    @Override
    public ConfigHolder getPath(final DamageSource source) {
        return null;
    }

    @Nullable
    @Override
    public ConfigHolder getDefaultLootTable() {
        return null;
    }

    @Override
    public int getAmbientSoundInterval() {
        return 120;
    }

    @Override
    public boolean canPathTo(final float x, final float y, final DamageSource z) {
        return false;
    }

    @Nullable
    @Override
    public ConfigHolder getDefaultPath() {
        return null;
    }
}
