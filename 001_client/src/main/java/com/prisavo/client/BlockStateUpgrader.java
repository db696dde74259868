package com.prisavo.client;

import com.mojang.serialization.Dynamic;

/**
 * The block state fix of saved structure templates (BlockStateTemplateFix): the state's block name
 * is brought to its full registry form (BlockFlattening.upgradeName); its properties are kept.
 */
public final class BlockStateUpgrader {
    private BlockStateUpgrader() {
    }

    public static <T> Dynamic<T> fix(Dynamic<T> state) {
        if (!state.get("Name").result().isPresent()) {
            return state;
        }
        return state.set("Name", state.createString(BlockFlattening.upgradeName(state.get("Name").asString(""))));
    }
}
