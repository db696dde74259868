package com.prisavo.client;

import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonObject;

import java.util.function.Consumer;

/**
 * A loot entry that yields nothing: its weight is the pool's share of draws that give no item
 * (TableRegistrar).
 */
public final class EmptyEntry extends FunctionsNode {
    /**
     * The entry kind, registered with the other kinds' registry under a plain id (the code gives
     * none): "empty".
     */
    public static final LootEntryType TYPE = (LootEntryType) Registries.register(Registries.LOOT_POOL_ENTRY_TYPE, new ResourceLocation("empty"), new LootEntryType(new Serializer()));

    public EmptyEntry(int weight, int quality, Condition[] conditions, ResultConsumerFunction[] functions) {
        super(weight, quality, conditions, functions);
    }

    @Override
    public LootEntryType getFeature() {
        return TYPE;
    }

    /**
     * Hands no stack to the consumer: drawing this entry is drawing nothing.
     */
    @Override
    public void generate(Consumer consumer, LootContext3 context) {
        // Nothing is yielded.
    }

    public static ItemCollectionBuilder create() {
        return FunctionsNode.create(EmptyEntry::new);
    }

    /**
     * Reads and writes only the weight, quality and functions every weighted entry has.
     */
    private static final class Serializer extends WeightedEntrySerializer {
        @Override
        public FunctionsNode create(JsonObject json, JsonDeserializationContext context, int weight, int quality, Condition[] conditions, ResultConsumerFunction[] functions) {
            return new EmptyEntry(weight, quality, conditions, functions);
        }
    }
}
