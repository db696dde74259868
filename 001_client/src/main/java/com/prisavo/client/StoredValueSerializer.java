package com.prisavo.client;

import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonObject;
import com.google.gson.JsonSerializationContext;
import com.google.gson.JsonSyntaxException;
import com.mojang.brigadier.exceptions.CommandSyntaxException;

/**
 * Writes a StoredValueFunction's compound as its text form under "compound" and parses it back.
 */
public final class StoredValueSerializer extends ConditionalSerializer {
    @Override
    public void writeConditions(JsonObject json, ConditionalLootFunction function, JsonSerializationContext context) {
        super.writeConditions(json, function, context);
        json.addProperty("compound", ((StoredValueFunction) function).compound.toString());
    }

    @Override
    public StoredValueFunction createWithConditions(JsonObject json, JsonDeserializationContext context, Condition[] conditions) {
        try {
            return new StoredValueFunction(conditions, TagParser.parseTag(JsonUtils.getAsString(json, "compound")));
        } catch (CommandSyntaxException e) {
            throw new JsonSyntaxException(e.getMessage());
        }
    }
}
