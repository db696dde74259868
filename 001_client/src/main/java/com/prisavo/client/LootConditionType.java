package com.prisavo.client;

import com.mojang.serialization.Codec;

/**
 * Kind of block test used by structure processors, holding the codec that writes and reads tests
 * of that kind. Each kind is registered under its name.
 */
public final class LootConditionType {
    public static final LootConditionType BLOCK_MATCH = register("block_match", SingleBlockFeature.CODEC11);
    public static final LootConditionType BLOCK_STATE = register("block_state", ExactBlockStateCondition.CODEC);
    public static final LootConditionType TAG = register("tag", TagCondition.CODEC21);
    // The code gives no id for the chance test: the field name in lower case.
    public static final LootConditionType BLOCK_FILTER = register("block_filter", ProbabilityBlockFilter.CODEC);
    // The test that passes every block (AlwaysTrueBlockCondition); plain id, as above.
    public static final LootConditionType ALWAYS_TRUE = register("always_true", AlwaysTrueBlockCondition.CODEC);
    private final Codec codec;

    private LootConditionType(Codec codec) {
        this.codec = codec;
    }

    private static LootConditionType register(String name, Codec codec) {
        return Registries.register(Registries.LOOT_CONDITION_TYPE, name, new LootConditionType(codec));
    }

    public Codec codec() {
        return this.codec;
    }
}
