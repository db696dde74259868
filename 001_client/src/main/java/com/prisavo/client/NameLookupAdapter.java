package com.prisavo.client;

import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonElement;
import com.google.gson.JsonPrimitive;
import com.google.gson.JsonSerializationContext;

import java.util.function.Function;

/**
 * The Gson adapter for score-holder names (NameLookup): an object names its kind under "type"
 * (NameTypes); a bare string is a literal name.
 */
public final class NameLookupAdapter {
    private NameLookupAdapter() {
    }

    public static Object codec() {
        return RegistryFactory.create(Registries.root, "score_provider", "type", (Function<NameLookup, OwnerHolder>) NameLookup::getTable)
            .withPair(NameTypes.table, new JsonCodec() {
                @Override
                public JsonElement serialize(Object value, JsonSerializationContext context) {
                    return new JsonPrimitive(((LiteralValue) value).value);
                }

                @Override
                public Object deserialize(JsonElement json, JsonDeserializationContext context) {
                    return new LiteralValue(JsonUtils.convertToString(json, "name"));
                }
            })
            .build();
    }
}
