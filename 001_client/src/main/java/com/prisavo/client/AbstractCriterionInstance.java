/*
 * Base criterion instance that pairs a schema id with a player condition list: getSchema returns
 * the id, and toJson builds a new object holding only a "player" entry serialized from the
 * conditions.
 */
package com.prisavo.client;

import com.google.gson.JsonObject;

public abstract class AbstractCriterionInstance implements CriterionTriggerInstance {
    private final ConditionList playerPredicate;
    private final ResourceLocation criterion;

    public ConditionList getPlayerPredicate() {
        return playerPredicate;
    }

    
    @Override
    public String toString() {
        return "AbstractCriterionInstance{criterion=" + criterion + "}";
    }

    public AbstractCriterionInstance(ResourceLocation criterion, ConditionList playerPredicate) {
        this.criterion = criterion;
        this.playerPredicate = playerPredicate;
    }

    @Override
    public ResourceLocation getSchema() {
        return criterion;
    }

    /**
     * Only the player conditions are written here; the criterion id is not part of this JSON and
     * is exposed separately through getSchema.
     */
    @Override
    public JsonObject toJson(GsonSerializer serializer) {
        JsonObject root = new JsonObject();
        root.add("player", playerPredicate.toJson(serializer));
        return root;
    }
}
