package com.prisavo.client;

import com.google.common.collect.Lists;

import java.util.List;

import javax.annotation.Nullable;

/**
 * Builds a SetLoreFunction with the conditions added to it. Nothing in the code sets lore lines,
 * overwriting or a context source through it, so it builds the function with none of them: no
 * lines, appending, no context source.
 */
public final class SetLoreFunctionBuilder extends LootFunctionBuilder {
    private final boolean overwrite = false;
    private final List<TextNode> loreLines = Lists.newArrayList();
    @Nullable
    private final BossBarStyle contextSource = null;

    @Override
    public SetLoreFunctionBuilder self() {
        return this;
    }

    @Override
    public ResultConsumerFunction build() {
        return new SetLoreFunction(this.getConditions(), this.overwrite, this.loreLines, this.contextSource);
    }
}
