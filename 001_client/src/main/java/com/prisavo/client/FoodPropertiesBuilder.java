package com.prisavo.client;

import com.google.common.collect.Lists;
import com.mojang.datafixers.util.Pair;

import java.util.List;

/**
 * Fluent builder; anything not set stays 0 or false, so the saturation modifier is 0 unless withSaturationModifier is called.
 */
public final class FoodPropertiesBuilder {
    private final List effects = Lists.newArrayList();
    private int nutrition;
    private float saturationModifier;
    private boolean isMeat;
    private boolean canAlwaysEat;
    private boolean fastFood;

    /**
     * Entries keep insertion order; duplicate items are kept as separate weighted entries.
     */
    public FoodPropertiesBuilder effect(final MobEffectInstance item, float weight) {
        this.effects.add(Pair.of(item, weight));
        return this;
    }
    public FoodPropertiesBuilder withNutrition(int slots) {
        this.nutrition = slots;
        return this;
    }

    public FoodPropertiesBuilder alwaysEdible() {
        this.canAlwaysEat = true;
        return this;
    }
    public FoodPropertiesBuilder meat() {
        this.isMeat = true;
        return this;
    }
    public FoodPropertiesBuilder fast() {
        this.fastFood = true;
        return this;
    }
    public FoodProperties build() {
        return new FoodProperties(this.nutrition, this.saturationModifier, this.isMeat, this.canAlwaysEat, this.fastFood, this.effects);
    }

    public FoodPropertiesBuilder withSaturationModifier(float chance) {
        this.saturationModifier = chance;
        return this;
    }
}
