package com.prisavo.client;

import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonObject;
import com.google.gson.JsonSerializationContext;

/**
 * Writes a ContextPredicate2's entity predicate under "predicate" and the entity it looks at
 * under "entity".
 */
public final class EntityConditionSerializer implements JsonAdapter {
    @Override
    public void serialize(JsonObject json, Object value, JsonSerializationContext context) {
        ContextPredicate2 condition = (ContextPredicate2) value;
        json.add("predicate", condition.predicate.serialize());
        json.add("entity", context.serialize(condition.context));
    }

    @Override
    public ContextPredicate2 deserialize(JsonObject json, JsonDeserializationContext context) {
        EntityPredicate predicate = EntityPredicate.deserialize(json.get("predicate"));
        return new ContextPredicate2(predicate, (BossBarStyle) JsonUtils.getAsObject(json, "entity", context, BossBarStyle.class));
    }
}
