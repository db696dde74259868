/*
 * Converts SetLoreFunction to and from JSON with three keys: replace (a boolean, false when
 * missing), lore (an array of text components), and an optional entity. Reading builds an
 * immutable lore list; writing first lets the superclass write the conditions, then adds the same
 * keys, so the output can be read back into an equivalent function.
 */
package com.prisavo.client;

import com.google.common.collect.ImmutableList;
import com.google.common.collect.Streams;
import com.google.gson.JsonArray;
import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonObject;
import com.google.gson.JsonSerializationContext;

import java.util.Iterator;
import java.util.List;

public final class LoreModifierSerializer extends ConditionalSerializer {

    @Override
    public SetLoreFunction createWithConditions(JsonObject json, JsonDeserializationContext context, Condition[] conditions) {
        boolean replace = JsonUtils.getBoolean(json, "replace", false);
        List lore = Streams.stream(JsonUtils.getJsonArray(json, "lore"))
                .map(ComponentSerializer::fromJson).collect(ImmutableList.toImmutableList());
        // A missing entity key gives null, which writeFields then omits.
        BossBarStyle entity = (BossBarStyle)JsonUtils.getCustomObject(json, "entity", (BossBarStyle)null, context, BossBarStyle.class);
        return new SetLoreFunction(conditions, replace, lore, entity);
    }

    @Override
    public void writeConditions(JsonObject json, ConditionalLootFunction function, JsonSerializationContext context) {
        writeFields(json, (SetLoreFunction)function, context);
    }

    public void writeFields(JsonObject json, SetLoreFunction function, JsonSerializationContext context) {
        // Conditions are written by the superclass before the lore-specific keys.
        super.writeConditions(json, function, context);
        json.addProperty("replace", function.overwrite);
        JsonArray loreArray = new JsonArray();
        Iterator lines = function.loreLines.iterator();

        while(lines.hasNext()) {
            TextNode line = (TextNode)lines.next();
            // Each lore line goes through the same ComponentSerializer used for reading.
            loreArray.add(ComponentSerializer.toJson(line));
        }

        json.add("lore", loreArray);
        if(function.contextSource != null) {
            json.add("entity", context.serialize(function.contextSource));
        }

    }

    @Override
    public void serialize(JsonObject json, Object value, JsonSerializationContext context) {
        // Plain serialization shares writeFields, so both paths produce the same JSON.
        this.writeFields(json, (SetLoreFunction) value, context);
    }
}
