package com.prisavo.client;

import com.google.common.collect.Sets;

import java.util.Random;
import java.util.Set;

/**
 * A binomial number: how many of first trials succeed, each with chance second, both drawn from
 * the loot context.
 */
public final class BoundPair implements Bound {
    public final Bound first;
    public final Bound second;

    public BoundPair(Bound first, Bound second) {
        this.first = first;
        this.second = second;
    }

    public static BoundPair of(int trials, float chance) {
        return new BoundPair(ConstantRange.of((float) trials), ConstantRange.of(chance));
    }

    @Override
    public SimpleWidget getType() {
        return FloatProviders.BINOMIAL;
    }

    @Override
    public int getInt(LootContext3 context) {
        int trials = this.first.getInt(context);
        float chance = this.second.getFloat(context);
        Random random = context.getRandom();
        int successes = 0;
        for (int i = 0; i < trials; ++i) {
            if (random.nextFloat() < chance) {
                ++successes;
            }
        }
        return successes;
    }

    @Override
    public float getFloat(LootContext3 context) {
        return (float) this.getInt(context);
    }

    @Override
    public Set getDependencies() {
        return Sets.union(this.first.getDependencies(), this.second.getDependencies());
    }
}
