/*
 * Base Gson adapter for ConditionGroup values. It writes the group's child conditions under
 * "conditions" and reads them back as an array. Subclasses add their own fields through
 * serializeExtra and build the group in deserializeExtra from the already-parsed conditions.
 */
package com.prisavo.client;

import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonObject;
import com.google.gson.JsonSerializationContext;

import org.apache.commons.lang3.ArrayUtils;

public abstract class ConditionalSerializer2 implements JsonAdapter {
    public ConditionalSerializer2() {
    }

    public abstract void serializeExtra(JsonObject arg, ConditionGroup arg2, JsonSerializationContext arg3);

    public abstract ConditionGroup deserializeExtra(JsonObject arg, JsonDeserializationContext arg2, Condition[] args);

    @Override
    public void serialize(JsonObject json, Object object, JsonSerializationContext context) {
        ConditionGroup composite = (ConditionGroup)object;
        serializeConditions(json, composite, context);
    }

    public final void serializeConditions(JsonObject json, ConditionGroup composite, JsonSerializationContext context) {
        // The "conditions" key is written only when there are children, so an empty group produces
        // no key.
        if(!ArrayUtils.isEmpty((Object[])composite.children)) {
            json.add("conditions", context.serialize(composite.children));
        }

        serializeExtra(json, composite, context);
    }

    @Override
    public final ConditionGroup deserialize(JsonObject arg, JsonDeserializationContext context) {
        // An empty array is passed as the default, so a missing "conditions" key reaches
        // deserializeExtra as an empty array.
        Condition[] conditions = (Condition[]) JsonUtils.getAsObject(arg, "conditions", new Condition[0], context, Condition[].class);
        return deserializeExtra(arg, context, conditions);
    }
}
