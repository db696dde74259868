package com.prisavo.client;

import java.util.function.BiFunction;
import java.util.function.Function;

/**
 * The kinds of loot item function, each registered by name with the serializer that writes and
 * reads it, and the joining of several functions into one.
 */
public final class Constants {
    public static final LootItemFunctionType SET_COUNT = register("set_count", new CountLootFunctionSerializer());
    public static final LootItemFunctionType BINOMIAL_COUNT = register("binomial_count", new LootTableSerializer());
    public static final LootItemFunctionType SET_DAMAGE = register("set_damage", new DamageSerializer());
    public static final LootItemFunctionType SET_NAME = register("set_name", new NamedEntitySerializer());
    public static final LootItemFunctionType SET_LORE = register("set_lore", new LoreModifierSerializer());
    public static final LootItemFunctionType SET_ATTRIBUTES = register("set_attributes", new AttributeModifiersSerializer());
    public static final LootItemFunctionType BLOCK_STATE_TAG_TYPE = register("block_state_tag_type", new BlockStatePredicateSerializer());
    public static final LootItemFunctionType GATED_FUNCTION_TYPE = register("gated_function_type", new ChainSerializer());
    public static final LootItemFunctionType TYPE = register("loot_count_limit", new LimitCountSerializer());
    public static final LootItemFunctionType CONDITIONAL = register("conditional", new LootLevelsSerializer());
    public static final LootItemFunctionType INSTANCE = register("smelting_handler", new ArrayJsonDeserializer());
    public static final LootItemFunctionType EXPLORER_MAP = register("explorer_map", new ExplorerMapSerializer());
    public static final LootItemFunctionType COPY_SKULL_OWNER = register("copy_skull_owner", new CopySkullOwnerSerializer());
    public static final LootItemFunctionType COUNT_MODIFIER = register("count_modifier", new CountModifierSerializer());
    public static final LootItemFunctionType EMPTY_TYPE = register("entry_list_node", new EntryListSerializer());
    public static final LootItemFunctionType FORTUNE = register("fortune", new FortuneEnchantSerializer());
    public static final LootItemFunctionType ENCHANT_RANDOMLY = register("enchant_randomly", new RandomEnchantSerializer());
    public static final LootItemFunctionType RANDOM_STATUS_EFFECT = register("random_status_effect", new RandomStatusEffectSerializer());
    public static final LootItemFunctionType FLOAT = register("stored_value_function", new StoredValueSerializer());
    public static final LootItemFunctionType FUNCTION_TYPE = register("single_value_provider", new SingleValueSerializer());
    public static final LootItemFunctionType IDENTITY = register("multi_output_node", new MultiOutputSerializer());
    public static final LootItemFunctionType LIMIT_COUNT = register("limit_count", new LimitAdapter());
    public static final LootItemFunctionType SET_BANNER_PATTERN = register("set_banner_pattern", new BannerPatternSerializer());

    private static LootItemFunctionType register(String name, JsonAdapter serializer) {
        return (LootItemFunctionType) Registries.register(Registries.LOOT_FUNCTION_TYPE, new ResourceLocation(name), new LootItemFunctionType(serializer));
    }

    /**
     * The Gson adapter for functions: the kind's id sits under "function".
     */
    public static Object codec() {
        return RegistryFactory.create(Registries.LOOT_FUNCTION_TYPE, "function", "function", (Function<ResultConsumerFunction, OwnerHolder>) ResultConsumerFunction::getOutput).build();
    }

    /**
     * Applies the functions in array order, each to the stack the one before returned. With none
     * the stack comes back as it is.
     */
    public static BiFunction compose(BiFunction[] functions) {
        if (functions.length == 1) {
            return functions[0];
        }
        return (stack, context) -> {
            Object result = stack;
            for (BiFunction function : functions) {
                result = function.apply(result, context);
            }
            return result;
        };
    }
}
