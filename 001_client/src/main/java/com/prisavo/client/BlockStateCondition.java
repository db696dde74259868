/*
 * Tests a block state against an optional block and a state-property predicate, and writes both
 * into the criterion's JSON; matches runs the block check before the property check, and toJson
 * extends the parent's object.
 */
package com.prisavo.client;

import com.google.gson.JsonObject;

import javax.annotation.Nullable;

public final class BlockStateCondition extends AbstractCriterionInstance {
    private final CustomBlock block;
    private final StatePropertiesPredicate state;

    /**
     * A null block accepts any block, so only the property predicate decides; otherwise a state of
     * another block fails without the properties being consulted.
     */
    public boolean matches(BlockState blockState) {
        if (this.block != null && !blockState.isBehaviour(this.block)) {
            return false;
        } else {
            return this.state.matches(blockState);
        }
    }

    @Override
    public JsonObject toJson(GsonSerializer serializer) {
        JsonObject jsonobject = super.toJson(serializer);
        // The block key is left out when no block is set.
        if (this.block != null) {
            jsonobject.addProperty("block", Registries.BLOCK.getKey(this.block).toString());
        }

        jsonobject.add("state", this.state.toJson());
        return jsonobject;
    }

    public static BlockStateCondition ofBlock(CustomBlock block) {
        return new BlockStateCondition(ConditionList.EMPTY, block, StatePropertiesPredicate.ANY);
    }

    public BlockStateCondition(ConditionList conditions, @Nullable CustomBlock block, StatePropertiesPredicate state) {
        super(ConditionType.BLOCK_STATE, conditions);
        this.block = block;
        this.state = state;
    }
}
