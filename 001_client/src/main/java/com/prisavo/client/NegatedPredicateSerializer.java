package com.prisavo.client;

import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonObject;
import com.google.gson.JsonSerializationContext;

/**
 * Reads and writes a NegatedPredicate as a JSON object whose one "term" field holds the wrapped
 * Condition.
 */
public final class NegatedPredicateSerializer implements JsonAdapter {

    @Override
    public NegatedPredicate deserialize(JsonObject object, JsonDeserializationContext context) {
        Condition condition = JsonUtils.deserialize(object, "term", context, Condition.class);
        return new NegatedPredicate(condition);
    }

    @Override
    public void serialize(JsonObject object, Object gen, JsonSerializationContext context) {
        this.writeTerm(object, (NegatedPredicate) gen, context);
    }

    public void writeTerm(JsonObject object, NegatedPredicate predicate, JsonSerializationContext context) {
        // Uses the same "term" key that deserialize reads; if the keys differ, the wrapped
        // condition is lost on a round trip.
        object.add("term", context.serialize(predicate.delegate));
    }
}
