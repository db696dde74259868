package com.prisavo.client;

import com.google.gson.JsonObject;
import com.google.gson.JsonSyntaxException;

import javax.annotation.Nullable;

/**
 * Fired with the block state a player steps into (CriteriaTriggers.onBlockSteppedOn), and under
 * its own id with the block that slows a player inside it (CriteriaTriggers.slowedByBlock, from
 * PowderBlock). The callers name no ids or JSON key: the ids follow those names and uses, and
 * "block" holds the block's registry id.
 */
public final class EnterBlockTrigger extends TriggerRegistry {
    public static final ResourceLocation ID = new ResourceLocation("block_stepped_on");

    private final ResourceLocation id;

    public EnterBlockTrigger() {
        this(ID);
    }

    public EnterBlockTrigger(ResourceLocation id) {
        this.id = id;
    }

    @Override
    public ResourceLocation getId() {
        return this.id;
    }

    /**
     * The block under "block", or null without it (every block matches); an id the block registry
     * does not know is an error.
     */
    @Nullable
    static CustomBlock parseBlock(JsonObject json) {
        @Nullable CustomBlock block = null;
        if (json.has("block")) {
            ResourceLocation id = new ResourceLocation(JsonUtils.getString(json, "block"));
            if (!Registries.BLOCK.containsKey(id)) {
                throw new JsonSyntaxException("Unknown block type '" + id + "'");
            }
            block = (CustomBlock) Registries.BLOCK.get(id);
        }
        return block;
    }

    @Override
    public EnterBlockCriterion parseTrigger(JsonObject json, ConditionList conditions, DeserializationContext context) {
        return new EnterBlockCriterion(this.id, conditions, parseBlock(json));
    }

    public void trigger(ServerSidePlayer player, BlockState state) {
        this.triggerMatching(player, (EnterBlockCriterion criterion) -> criterion.matches(state));
    }
}
