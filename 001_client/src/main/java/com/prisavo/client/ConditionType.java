package com.prisavo.client;

/**
 * Ids of criterion conditions that have no trigger class of their own to hold one.
 */
public final class ConditionType {
    // The block-state condition (BlockStateCondition); the id is a plain name of its own.
    public static final ResourceLocation BLOCK_STATE = new ResourceLocation("block_state");

    private ConditionType() {
    }
}
