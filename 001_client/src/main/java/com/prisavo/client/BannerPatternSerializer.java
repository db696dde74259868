package com.prisavo.client;

import com.google.common.collect.ImmutableList;
import com.google.gson.JsonArray;
import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonSerializationContext;
import com.google.gson.JsonSyntaxException;
import com.mojang.datafixers.util.Pair;

/**
 * Reads and writes BannerPatternFunction: "patterns" is a list of {"pattern": hash name,
 * "color": dye name}, in drawing order, and "append" (false when missing) keeps the patterns the
 * banner already has.
 */
public final class BannerPatternSerializer extends ConditionalSerializer {

    @Override
    public BannerPatternFunction createWithConditions(JsonObject json, JsonDeserializationContext context, Condition[] conditions) {
        ImmutableList.Builder<Pair> patterns = ImmutableList.builder();
        for (JsonElement element : JsonUtils.getJsonArray(json, "patterns")) {
            JsonObject entry = JsonUtils.convertToJsonObject(element, "pattern");
            String name = JsonUtils.getString(entry, "pattern");
            BannerPattern pattern = BannerPattern.fromName(name);
            if (pattern == null) {
                throw new JsonSyntaxException("Unknown pattern: " + name);
            }
            patterns.add(Pair.of(pattern, DyeColor.fromName(JsonUtils.getString(entry, "color"), DyeColor.WHITE)));
        }
        return new BannerPatternFunction(conditions, patterns.build(), JsonUtils.getBoolean(json, "append", false));
    }

    @Override
    public void writeConditions(JsonObject json, ConditionalLootFunction function, JsonSerializationContext context) {
        super.writeConditions(json, function, context);
        BannerPatternFunction patternFunction = (BannerPatternFunction) function;
        JsonArray patterns = new JsonArray();
        for (Object value : patternFunction.patterns) {
            Pair pair = (Pair) value;
            JsonObject entry = new JsonObject();
            entry.addProperty("pattern", ((BannerPattern) pair.getFirst()).hashName);
            entry.addProperty("color", ((DyeColor) pair.getSecond()).getName());
            patterns.add(entry);
        }
        json.add("patterns", patterns);
        json.addProperty("append", patternFunction.appendToExisting);
    }
}
