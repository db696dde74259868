/*
 * Loot condition that passes with probability one over the context's CHANCE_DIVISOR parameter, and
 * passes every time when that parameter is absent. It is a singleton reached through INSTANCE or
 * provider, lists CHANCE_DIVISOR as its one dependency, and test casts its argument to
 * LootContext3.
 */
package com.prisavo.client;

import com.google.common.collect.ImmutableSet;

import java.util.Random;
import java.util.Set;

public final class RandomChanceCondition implements Condition {
    public static final RandomChanceCondition INSTANCE = new RandomChanceCondition();

    @Override
    public Set getDependencies() {
        return ImmutableSet.of(ComponentKeys.CHANCE_DIVISOR);
    }

    public boolean rollChance(LootContext3 context) {
        Float divisor;
        if ((divisor = (Float)context.findParam(ComponentKeys.CHANCE_DIVISOR)) != null) {
            Random random = context.getRandom();
            // A divisor of 4 gives a chance of 0.25. Because nextFloat is below 1, a divisor of 1
            // or less (between 0 and 1, or 0, which makes the chance infinite) passes every time,
            // and a negative divisor never passes.
            float chance = 1.0F / divisor;
            if (random.nextFloat() <= chance) {
                return true;
            }

            return false;
        } else {
            return true;
        }
    }

    @Override
    public RegistrySerializerHolder getSource() {
        return PredicateTypes.RANDOM_CHANCE;
    }

    @Override
    public boolean test(Object context) {
        return this.rollChance((LootContext3)context);
    }

    private RandomChanceCondition() {
    }

    public static Provider provider() {
        return () -> {
            return INSTANCE;
        };
    }
}
