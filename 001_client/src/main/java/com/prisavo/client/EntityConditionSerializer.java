package com.prisavo.client;

import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonObject;
import com.google.gson.JsonSerializationContext;

/**
 * Writes a EntityPredicateCondition's entity predicate under "predicate" and the entity it looks at
 * under "entity".
 */
public final class EntityConditionSerializer implements JsonAdapter {
    @Override
    public void serialize(JsonObject json, Object value, JsonSerializationContext context) {
        EntityPredicateCondition condition = (EntityPredicateCondition) value;
        json.add("predicate", condition.predicate.serialize());
        json.add("entity", context.serialize(condition.context));
    }

    @Override
    public EntityPredicateCondition deserialize(JsonObject json, JsonDeserializationContext context) {
        EntityPredicate predicate = EntityPredicate.deserialize(json.get("predicate"));
        return new EntityPredicateCondition(predicate, (BossBarStyle) JsonUtils.getAsObject(json, "entity", context, BossBarStyle.class));
    }
}
