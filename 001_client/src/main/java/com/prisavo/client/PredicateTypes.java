package com.prisavo.client;

import java.util.Optional;
import java.util.function.Function;
import java.util.function.Predicate;

/**
 * The kinds of loot condition, each registered by name with the serializer that writes and reads
 * it, and the joining of several conditions into one test.
 */
public final class PredicateTypes {
    public static final RegistrySerializerHolder NEGATED = register("negated", new NegatedPredicateSerializer());
    public static final RegistrySerializerHolder COMPOSITE = register("composite", new CompositeConditionSerializer());
    public static final RegistrySerializerHolder CHANCE = register("chance", new ChanceAdapter());
    public static final RegistrySerializerHolder CHANCE_WITH_LOOTING = register("chance_with_looting", new ChanceWithLootingSerializer());
    public static final RegistrySerializerHolder ENTITY = register("entity", new EntityConditionSerializer());
    public static final RegistrySerializerHolder mobPredicate = register("mob_predicate", new MobPredicateSerializer());
    public static final RegistrySerializerHolder ENTRY_MATCH = register("entry_match", new ScoreRecordAdapter());
    public static final RegistrySerializerHolder RANDOM_CHANCE = register("random_chance", new NoOpTypeAdapter());
    public static final RegistrySerializerHolder LOCATION = register("location", new LocationCheckSerializer());
    public static final RegistrySerializerHolder FLAG_MATCH = register("flag_match", new WeatherSerializer());
    public static final RegistrySerializerHolder COMBINED = register("combined", new CombinedFilterSerializer());
    public static final RegistrySerializerHolder NAME = register("name", new NameAdapter());
    // The code gives no id for this kind; the plainest name is taken.
    public static final RegistrySerializerHolder ENCHANTMENT_CHANCE = register("enchantment_chance", new EnchantmentChanceSerializer());
    // The item a loot context holds must match an item predicate, kept under "predicate". The code gives no
    // id for this kind; the plainest name is taken.
    public static final RegistrySerializerHolder ITEM_PREDICATE = register("item_predicate", new JsonAdapter() {
        @Override
        public void serialize(com.google.gson.JsonObject json, Object value, com.google.gson.JsonSerializationContext context) {
            json.add("predicate", ((TagMatchPredicate) value).matcher.serializeToJson());
        }

        @Override
        public Object deserialize(com.google.gson.JsonObject json, com.google.gson.JsonDeserializationContext context) {
            return new TagMatchPredicate(ItemPredicate.fromJson(json.get("predicate")));
        }
    });

    // The block state of a loot context must be of a block and match property values, kept under "block"
    // and "properties" (read as BlockPredicate reads its "state"). The code gives no id for this kind; the
    // plainest name is taken.
    public static final RegistrySerializerHolder BLOCK_STATE = register("block_state", new JsonAdapter() {
        @Override
        public void serialize(com.google.gson.JsonObject json, Object value, com.google.gson.JsonSerializationContext context) {
            ComponentMatcher matcher = (ComponentMatcher) value;
            json.addProperty("block", Registries.BLOCK.getKey(matcher.pattern).toString());
            json.add("properties", matcher.checker.toJson());
        }

        @Override
        public Object deserialize(com.google.gson.JsonObject json, com.google.gson.JsonDeserializationContext context) {
            ResourceLocation id = new ResourceLocation(JsonUtils.getString(json, "block"));
            CustomBlock block = (CustomBlock) ((Optional<?>) Registries.BLOCK.getOptional(id)).orElseThrow(() -> new com.google.gson.JsonSyntaxException("Unknown block type '" + id + "'"));
            StatePropertiesPredicate state = StatePropertiesPredicate.ANY;
            com.google.gson.JsonElement properties = json.get("properties");
            if (properties != null && !properties.isJsonNull()) {
                java.util.List<KeyEqualsCondition> conditions = new java.util.ArrayList<>();
                for (java.util.Map.Entry<String, com.google.gson.JsonElement> entry : JsonUtils.getJsonObject(properties, "properties").entrySet()) {
                    conditions.add(new KeyEqualsCondition(entry.getKey(), JsonUtils.convertToString(entry.getValue(), entry.getKey())));
                }
                state = conditions.isEmpty() ? StatePropertiesPredicate.ANY : new StatePropertiesPredicate(conditions);
            }
            return new ComponentMatcher(block, state);
        }
    });

    private static RegistrySerializerHolder register(String name, JsonAdapter serializer) {
        return (RegistrySerializerHolder) Registries.register(Registries.LOOT_CONDITION_TYPE, new ResourceLocation(name), new RegistrySerializerHolder(serializer));
    }

    /**
     * The Gson adapter for conditions: the kind's id sits under "condition".
     */
    public static Object codec() {
        return RegistryFactory.create(Registries.LOOT_CONDITION_TYPE, "condition", "condition", (Function<Condition, OwnerHolder>) Condition::getSource).build();
    }

    /**
     * Holds when every condition holds, so with none it always holds.
     */
    public static Predicate allOf(Predicate[] conditions) {
        return value -> {
            for (Predicate condition : conditions) {
                if (!condition.test(value)) {
                    return false;
                }
            }
            return true;
        };
    }
}
