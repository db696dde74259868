package com.prisavo.client;

import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonObject;
import com.google.gson.JsonSerializationContext;
import com.google.gson.JsonSyntaxException;

import java.util.Locale;

/**
 * Writes an ExplorerMapFunction's settings; settings at their defaults are left out and read back
 * as the defaults.
 */
public final class ExplorerMapSerializer extends ConditionalSerializer {
    @Override
    public void writeConditions(JsonObject json, ConditionalLootFunction value, JsonSerializationContext context) {
        super.writeConditions(json, value, context);
        ExplorerMapFunction function = (ExplorerMapFunction) value;
        if (function.destination != ExplorerMapFunction.DEFAULT_DESTINATION) {
            json.addProperty("destination", Registries.STRUCTURE_FEATURES.getKey(function.destination).toString());
        }
        if (function.feature != ExplorerMapFunction.DEFAULT_FEATURE) {
            json.addProperty("decoration", function.feature.name().toLowerCase(Locale.ROOT));
        }
        if (function.zoom != ExplorerMapFunction.DEFAULT_ZOOM) {
            json.addProperty("zoom", function.zoom);
        }
        if (function.searchRadius != ExplorerMapFunction.DEFAULT_SEARCH_RADIUS) {
            json.addProperty("search_radius", function.searchRadius);
        }
        if (!function.skipKnownPositions) {
            json.addProperty("skip_known_positions", function.skipKnownPositions);
        }
    }

    @Override
    public ExplorerMapFunction createWithConditions(JsonObject json, JsonDeserializationContext context, Condition[] conditions) {
        Feature3 destination = ExplorerMapFunction.DEFAULT_DESTINATION;
        if (json.has("destination")) {
            String name = JsonUtils.getAsString(json, "destination");
            destination = (Feature3) Registries.STRUCTURE_FEATURES.get(new ResourceLocation(name));
            if (destination == null) {
                throw new JsonSyntaxException("Unknown destination '" + name + "'");
            }
        }
        MapDecorationType decoration = ExplorerMapFunction.DEFAULT_FEATURE;
        if (json.has("decoration")) {
            String name = JsonUtils.getAsString(json, "decoration");
            try {
                decoration = MapDecorationType.valueOf(name.toUpperCase(Locale.ROOT));
            } catch (IllegalArgumentException e) {
                throw new JsonSyntaxException("Unknown decoration '" + name + "'");
            }
        }
        byte zoom = (byte) JsonUtils.getAsInt(json, "zoom", ExplorerMapFunction.DEFAULT_ZOOM);
        int searchRadius = JsonUtils.getAsInt(json, "search_radius", ExplorerMapFunction.DEFAULT_SEARCH_RADIUS);
        boolean skipKnown = JsonUtils.getAsBoolean(json, "skip_known_positions", true);
        return new ExplorerMapFunction(conditions, destination, decoration, zoom, searchRadius, skipKnown);
    }
}
