/*
 * Builds a LootTable from a context mode, a list of pools and a list of functions. Pools and
 * functions are appended in call order. The mode starts as LootTable.EMPTY until setMode replaces
 * it. The build method copies both lists into new arrays, so the builder can keep being filled and
 * built again.
 */
package com.prisavo.client;

import com.google.common.collect.Lists;

import java.util.List;

public final class RuleBuilder3 implements ContextProvider {
    private final List features;
    private ContextParams mode;
    private final List processors;

    @Override
    public RuleBuilder3 addFunction(ModelHolder modelHolder) {
        // Stores what the holder's getRenderType returns, not the holder itself; build later casts
        // these entries to ResultConsumerFunction.
        this.processors.add(modelHolder.getRenderType());
        return this;
    }

    /**
     * Builds the pool right away, so later changes to that pool builder do not reach this table.
     */
    public RuleBuilder3 addFeature(LootPoolBuilder lootPool) {
        this.features.add(lootPool.build());
        return this;
    }

    // TableRegistrar and LootTableRegistrar add their pools under this name
    public RuleBuilder3 withPool(LootPoolBuilder lootPool) {
        return this.addFeature(lootPool);
    }

    public RuleBuilder3 setMode(ContextParams contextSet) {
        this.mode = contextSet;
        return this;
    }

    public LootTable build() {
        return new LootTable(this.mode, (LootPool[]) this.features.toArray(new LootPool[0]), (ResultConsumerFunction[]) this.processors.toArray(new ResultConsumerFunction[0]));
    }

    @Override
    public RuleBuilder3 getValue() {
        return this;
    }

    public RuleBuilder3() {
        this.features = Lists.newArrayList();
        this.mode = LootTable.EMPTY;
        this.processors = Lists.newArrayList();
    }
}
