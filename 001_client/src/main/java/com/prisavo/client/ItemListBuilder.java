package com.prisavo.client;

import com.google.common.collect.Lists;
import com.mojang.datafixers.util.Pair;

import java.util.List;

/**
 * Fluent builder; anything not set stays 0 or false, so chance is 0 unless withChance is called.
 */
public final class ItemListBuilder {
    private final List entries = Lists.newArrayList();
    private int slots;
    private float chance;
    private boolean announce;
    private boolean replace;
    private boolean hidden;

    /**
     * Entries keep insertion order; duplicate items are kept as separate weighted entries.
     */
    public ItemListBuilder effect(final MobEffectInstance item, float weight) {
        this.entries.add(Pair.of(item, weight));
        return this;
    }
    public ItemListBuilder withSlots(int slots) {
        this.slots = slots;
        return this;
    }

    public ItemListBuilder alwaysEdible() {
        this.replace = true;
        return this;
    }
    public ItemListBuilder meat() {
        this.announce = true;
        return this;
    }
    public ItemListBuilder fast() {
        this.hidden = true;
        return this;
    }
    public RenderSettings2 build() {
        return new RenderSettings2(this.slots, this.chance, this.announce, this.replace, this.hidden, this.entries);
    }

    public ItemListBuilder withChance(float chance) {
        this.chance = chance;
        return this;
    }
}
