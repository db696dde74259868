/*
 * Keeps a mob's saddle flag and boost duration in entity data entries, and the boost's progress in
 * plain fields. tryStartBoost picks a duration and stores it in the data entry, while startBoost
 * instead reads whatever duration that entry holds. Only the saddle flag is saved, under the
 * "Saddle" NBT key.
 */
package com.prisavo.client;

import java.util.Random;

public final class SaddleBoostState {
    private final EntityData durationKey;
    private final EntityData saddleKey;
    private final EntityDataManager dataAccessor;
    private static final int SADDLE_TICKS_MAX = 700;
    private static final int MIN_BOOST_TICKS = 140;
    public int elapsedTicks;
    public int totalTicks;
    public boolean boosting;

    public SaddleBoostState(EntityDataManager dataAccessor, EntityData durationKey, EntityData saddleKey) {
        this.dataAccessor = dataAccessor;
        this.durationKey = durationKey;
        this.saddleKey = saddleKey;
    }

    public void writeToNbt(CompoundTag nbtTagCompound) {
        nbtTagCompound.putBoolean("Saddle", this.isSaddled());
    }

    public void startBoost() {
        this.boosting = true;
        this.elapsedTicks = 0;
        this.totalTicks = (Integer) this.dataAccessor.get(this.durationKey);
    }

    public void setSaddled(boolean saddled) {
        this.dataAccessor.set(this.saddleKey, saddled);
    }

    public boolean tryStartBoost(Random random) {
        // Returns false without touching the timer while a boost is already running.
        if (this.boosting) {
            return false;
        }
        this.boosting = true;
        this.elapsedTicks = 0;
        // nextInt(841) yields 0 to 840, so a boost lasts 140 to 980 ticks.
        this.totalTicks = random.nextInt(841) + MIN_BOOST_TICKS;
        this.dataAccessor.set(this.durationKey, this.totalTicks);
        return true;
    }

    public boolean isSaddled() {
        return (Boolean) this.dataAccessor.get(this.saddleKey);
    }

    public void readFromNbt(CompoundTag nbtTagCompound) {
        this.setSaddled(nbtTagCompound.getBoolean("Saddle"));
    }
}
