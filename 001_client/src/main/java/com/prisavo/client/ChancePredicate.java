/*
 * Loot condition that passes with probability chance, drawing one random float from the context on
 * each test.
 */
package com.prisavo.client;

public final class ChancePredicate implements Condition {

    public final float chance;

    @Override
    public RegistrySerializerHolder getSource() {
        return PredicateTypes.CHANCE;
    }

    public static Provider ofChance(float chance) {
        return () -> new ChancePredicate(chance);
    }

    public ChancePredicate(float chance) {
        this.chance = chance;
    }

    public boolean rollChance(LootContext3 context) {
        // nextFloat is in [0, 1), so a chance of 0 never passes and a chance of 1 or more always
        // does.
        return context.getRandom().nextFloat() < this.chance;
    }

    @Override
    public boolean test(Object o) {
        return rollChance((LootContext3) o);
    }
}
