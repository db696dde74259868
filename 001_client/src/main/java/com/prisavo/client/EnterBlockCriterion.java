package com.prisavo.client;

import com.google.gson.JsonObject;

import javax.annotation.Nullable;

/**
 * One EnterBlockTrigger condition: the block stepped into, or any block when null.
 */
public final class EnterBlockCriterion extends AbstractCriterionInstance {
    @Nullable
    private final CustomBlock block;

    public EnterBlockCriterion(ResourceLocation id, ConditionList conditions, @Nullable CustomBlock block) {
        super(id, conditions);
        this.block = block;
    }

    public boolean matches(BlockState state) {
        return this.block == null || state.is(this.block);
    }

    @Override
    public JsonObject toJson(GsonSerializer serializer) {
        JsonObject json = super.toJson(serializer);
        if (this.block != null) {
            json.addProperty("block", Registries.BLOCK.getKey(this.block).toString());
        }
        return json;
    }
}
