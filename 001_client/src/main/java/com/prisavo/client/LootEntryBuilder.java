package com.prisavo.client;

import java.util.function.Consumer;

/**
 * A loot entry that yields one stack of a single item.
 */
public final class LootEntryBuilder extends FunctionsNode {
    public final Item item;

    public LootEntryBuilder(Item item, int weight, int quality, Condition[] conditions, ResultConsumerFunction[] functions) {
        super(weight, quality, conditions, functions);
        this.item = item;
    }

    @Override
    public LootEntryType getFeature() {
        return LootEntryTypes.ITEM;
    }

    @Override
    public void generate(Consumer consumer, LootContext3 context) {
        consumer.accept(new ItemStack(this.item));
    }

    public static ItemCollectionBuilder of(ResultSupplier item) {
        return create((weight, quality, conditions, functions) -> new LootEntryBuilder(item.getBlockType(), weight, quality, conditions, functions));
    }

    public static ItemCollectionBuilder lootItem(ResultSupplier item) {
        return of(item);
    }
}
