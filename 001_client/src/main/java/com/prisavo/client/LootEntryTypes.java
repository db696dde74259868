package com.prisavo.client;

import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonObject;
import com.google.gson.JsonSerializationContext;
import com.google.gson.JsonSyntaxException;

import java.util.function.Function;

/**
 * The kinds of loot pool entries, each registered under its id with the serializer that reads and
 * writes entries of that kind; the JSON names the kind under "type".
 */
public final class LootEntryTypes {
    public static final LootEntryType ITEM = register("item", new ItemSerializer());
    public static final LootEntryType TAG = register("tag", new TagSerializer());
    public static final LootEntryType DYNAMIC = register("dynamic", new DynamicEntrySerializer());
    // The code gives no id for table references: "loot_table".
    public static final LootEntryType LOOT_TABLE = register("loot_table", new LootTableSerializer());
    public static final LootEntryType ALTERNATIVES = register("alternatives", new CompositeSerializer(OrCondition::new));
    public static final LootEntryType GROUP = register("group", new CompositeSerializer(AllOfEntry::new));

    private LootEntryTypes() {
    }

    private static LootEntryType register(String name, JsonAdapter serializer) {
        return (LootEntryType) Registries.register(Registries.LOOT_POOL_ENTRY_TYPE, new ResourceLocation(name), new LootEntryType(serializer));
    }

    /**
     * The Gson adapter for entries.
     */
    public static Object entryCodec() {
        return RegistryFactory.create(Registries.LOOT_POOL_ENTRY_TYPE, "entry", "type", (Function<ConditionGroup, OwnerHolder>) ConditionGroup::getFeature).build();
    }

    /**
     * Entries made of child entries: the children sit under "children".
     */
    private static final class CompositeSerializer extends ConditionalSerializer2 {
        private final ResultFactory2 factory;

        CompositeSerializer(ResultFactory2 factory) {
            this.factory = factory;
        }

        @Override
        public void serializeExtra(JsonObject json, ConditionGroup entry, JsonSerializationContext context) {
            json.add("children", context.serialize(((BasePredicate) entry).groups));
        }

        @Override
        public ConditionGroup deserializeExtra(JsonObject json, JsonDeserializationContext context, Condition[] conditions) {
            ConditionGroup[] children = (ConditionGroup[]) JsonUtils.getAsObject(json, "children", context, ConditionGroup[].class);
            return this.factory.create(children, conditions);
        }
    }

    /**
     * A tag entry: the item tag's id under "name" and whether it expands under "expand".
     */
    private static final class TagSerializer extends WeightedEntrySerializer {
        @Override
        public void serializeCommon(JsonObject json, FunctionsNode entry, JsonSerializationContext context) {
            super.serializeCommon(json, entry, context);
            TagLootEntry tagEntry = (TagLootEntry) entry;
            json.addProperty("name", ProviderHolder.getProvider().getEntryOrDefault(Registries.ITEM.getRegistryKey()).findKey(tagEntry.tagSource).toString());
            json.addProperty("expand", tagEntry.expands);
        }

        @Override
        public FunctionsNode create(JsonObject json, JsonDeserializationContext context, int weight, int quality, Condition[] conditions, ResultConsumerFunction[] functions) {
            ResourceLocation tagId = new ResourceLocation(JsonUtils.getString(json, "name"));
            PickableSet tag = ProviderHolder.getProvider().getEntryOrDefault(Registries.ITEM.getRegistryKey()).lookupTag(tagId);
            if (tag == null) {
                throw new JsonSyntaxException("Unknown item tag '" + tagId + "'");
            }
            return new TagLootEntry(tag, JsonUtils.getBoolean(json, "expand"), weight, quality, conditions, functions);
        }
    }
}
