package com.prisavo.client;

import com.google.common.collect.Lists;

import java.util.List;

/**
 * Builds a weighted loot entry: its weight, its quality (extra weight per point of luck), its
 * conditions and the functions applied to what it yields.
 */
public abstract class ItemCollectionBuilder extends AbstractBuilder implements ContextProvider {
    public int stackSize = 1;
    public int slotCount = 0;
    private final List functions = Lists.newArrayList();

    @Override
    public ItemCollectionBuilder addFunction(ModelHolder function) {
        this.functions.add(function.getRenderType());
        return (ItemCollectionBuilder) this.self();
    }

    public ItemCollectionBuilder apply(ModelHolder function) {
        return this.addFunction(function);
    }

    public ItemCollectionBuilder when(Provider condition) {
        return (ItemCollectionBuilder) this.convertTo(condition);
    }

    public ResultConsumerFunction[] buildItems() {
        return (ResultConsumerFunction[]) this.functions.toArray(new ResultConsumerFunction[0]);
    }

    public ItemCollectionBuilder setStackSize(int weight) {
        this.stackSize = weight;
        return (ItemCollectionBuilder) this.self();
    }

    public ItemCollectionBuilder weight(int weight) {
        return this.setStackSize(weight);
    }

    public ItemCollectionBuilder setSlotCount(int quality) {
        this.slotCount = quality;
        return (ItemCollectionBuilder) this.self();
    }
}
