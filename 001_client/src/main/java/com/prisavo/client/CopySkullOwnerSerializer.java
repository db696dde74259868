package com.prisavo.client;

import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonObject;
import com.google.gson.JsonSerializationContext;

/**
 * Writes which entity a CopySkullOwnerFunction copies the profile from, under "entity".
 */
public final class CopySkullOwnerSerializer extends ConditionalSerializer {
    @Override
    public void writeConditions(JsonObject json, ConditionalLootFunction function, JsonSerializationContext context) {
        super.writeConditions(json, function, context);
        json.add("entity", context.serialize(((CopySkullOwnerFunction) function).skullSource));
    }

    @Override
    public CopySkullOwnerFunction createWithConditions(JsonObject json, JsonDeserializationContext context, Condition[] conditions) {
        BossBarStyle source = JsonUtils.getAsObject(json, "entity", context, BossBarStyle.class);
        return new CopySkullOwnerFunction(conditions, source);
    }
}
