package com.prisavo.client;

import com.google.common.collect.Sets;

import java.util.Set;

public final class KeySetBuilder extends LootFunctionBuilder {
    private final Set<Enchantment> keys = Sets.newHashSet();

    @Override
    public KeySetBuilder self() {
        return this;
    }

    public KeySetBuilder addKey(Enchantment key) {
        this.keys.add(key);
        return this;
    }

    @Override
    public ResultConsumerFunction build() {
        return new RandomEnchantFunction(this.getConditions(), this.keys);
    }
}
