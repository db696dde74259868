package com.prisavo.client;

import com.google.common.collect.Maps;

import java.util.Map;

public final class RegistryBuilder2 extends LootFunctionBuilder
{
    private final Map handlers;
    private final boolean ordered;

    public RegistryBuilder2(final boolean isYearly) {
        this.handlers = Maps.newHashMap();
        this.ordered = isYearly;
    }

    public RegistryBuilder2() {
        this(false);
    }

    @Override
    public RegistryBuilder2 self() {
        return this;
    }

    public RegistryBuilder2 withHandler(final Enchantment ench, final Bound consumer) {
        this.handlers.put(ench, consumer);
        return this;
    }

    @Override
    public ResultConsumerFunction build() {
        return new CountModifier(this.getConditions(), this.handlers, this.ordered);
    }
}
