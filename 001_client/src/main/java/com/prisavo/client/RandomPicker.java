package com.prisavo.client;

import java.util.Random;

/**
 * Spawn group data shared by the axolotls of one group: the variants the group may take, and,
 * through the counter AgeableMob.finalizeSpawn raises once per member, how many members have
 * spawned so far. It is built not countable, since Axolotl itself decides which members are babies.
 */
public final class RandomPicker extends ThresholdCounter2 {
    private final Palette[] variants;

    public RandomPicker(Palette... variants) {
        super(false);
        this.variants = variants;
    }

    /**
     * One of the group's variants, each equally likely.
     */
    public Palette pickRandom(Random random) {
        return this.variants[random.nextInt(this.variants.length)];
    }

    /**
     * The members of the group spawned before the current one.
     */
    public int getGroupSize() {
        return this.getCounter();
    }
}
