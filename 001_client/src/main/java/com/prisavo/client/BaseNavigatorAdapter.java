package com.prisavo.client;

import javax.annotation.Nullable;

/**
 * Never leaves its range and takes no fall damage. Has no loot table and no sounds unless a
 * subclass gives them (getDefaultPath is the family's ambient sound), and an ambient sound
 * interval of 120.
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
    public ConfigHolder getDefaultDeathSound() {
        return null;
    }

    @Override
    public int getAmbientSoundInterval() {
        return 120;
    }

    @Override
    public boolean causeFallDamage(final float x, final float y, final DamageSource z) {
        return false;
    }

    @Nullable
    public ConfigHolder getDefaultPath() {
        return null;
    }

    @Nullable
    @Override
    public ConfigHolder getAmbientSound() {
        return this.getDefaultPath();
    }
}
