package com.prisavo.client;

import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonObject;
import com.google.gson.JsonSerializationContext;

/**
 * Writes a CombinedFilter's number under "source" and the range it must fall in under "filter".
 */
public final class CombinedFilterSerializer implements JsonAdapter {
    @Override
    public void serialize(JsonObject json, Object value, JsonSerializationContext context) {
        CombinedFilter condition = (CombinedFilter) value;
        json.add("source", context.serialize(condition.source));
        json.add("filter", context.serialize(condition.filter));
    }

    @Override
    public CombinedFilter deserialize(JsonObject json, JsonDeserializationContext context) {
        Bound source = (Bound) JsonUtils.getAsObject(json, "source", context, Bound.class);
        RangeIntPredicate filter = (RangeIntPredicate) JsonUtils.getAsObject(json, "filter", context, RangeIntPredicate.class);
        return new CombinedFilter(source, filter);
    }
}
