/*
 * Builder that collects one handler per enchantment and an ordering flag, then passes them with
 * the inherited conditions into a new CountModifier when build is called.
 */
package com.prisavo.client;

import com.google.common.collect.Maps;

import java.util.Map;

public final class CountModifierBuilder extends LootFunctionBuilder
{
    private final Map handlers;
    private final boolean ordered;

    public CountModifierBuilder(final boolean isYearly) {
        this.handlers = Maps.newHashMap();
        this.ordered = isYearly;
    }

    public CountModifierBuilder() {
        this(false);
    }

    @Override
    public CountModifierBuilder self() {
        return this;
    }

    /**
     * Adding a handler for an enchantment already present replaces the earlier one, since handlers
     * are keyed by enchantment in a hash map.
     */
    public CountModifierBuilder withHandler(final Enchantment ench, final Bound consumer) {
        this.handlers.put(ench, consumer);
        return this;
    }

    @Override
    public ResultConsumerFunction build() {
        return new CountModifier(this.getConditions(), this.handlers, this.ordered);
    }
}
