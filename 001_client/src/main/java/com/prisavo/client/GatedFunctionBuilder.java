package com.prisavo.client;

import com.google.common.collect.Lists;

import java.util.List;

/**
 * Builds a GatedFunction: the source the tag is read from, and the copy rules in the order they are
 * added.
 */
public final class GatedFunctionBuilder extends LootFunctionBuilder {
    private final ItemSource source;
    private final List<TransferRule> rules = Lists.newArrayList();

    public GatedFunctionBuilder(ItemSource source) {
        this.source = source;
    }

    /**
     * Copies the data at the source path to the target path, replacing what is there.
     */
    public GatedFunctionBuilder copy(String sourcePath, String targetPath) {
        this.rules.add(new TransferRule(sourcePath, targetPath, TransferOperation.REPLACE));
        return this;
    }

    @Override
    public GatedFunctionBuilder self() {
        return this;
    }

    @Override
    public ResultConsumerFunction build() {
        return new GatedFunction(this.getConditions(), this.source, this.rules);
    }
}
