/*
 * Matches an item's enchantment-to-level map against an optional enchantment and a level range,
 * and converts to and from JSON. ANY has no enchantment and IntRange.ANY, so it accepts every map
 * and serializes to JSON null; fromJson returns that same instance for null or JSON-null input,
 * which keeps the identity check in toJson true across a round trip.
 */
package com.prisavo.client;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import com.google.gson.JsonSyntaxException;

import java.util.Collection;
import java.util.Map;

import javax.annotation.Nullable;

public final class EnchantmentPredicate {
    private final Enchantment enchantment;
    private final IntRange levels;
    public static final EnchantmentPredicate ANY = new EnchantmentPredicate();
    public static final EnchantmentPredicate[] EMPTY = new EnchantmentPredicate[0];

    public EnchantmentPredicate() {
        this.enchantment = null;
        this.levels = IntRange.ANY;
    }

    /**
     * Map values are cast to Integer and unboxed, so the map must hold Integer levels.
     */
    public boolean matches(Map enchantments) {
        if (this.enchantment != null) {
            if (!enchantments.containsKey(this.enchantment)) {
                return false;
            }

            int i = (Integer) enchantments.get(this.enchantment);

            if (this.levels != null && !this.levels.matches(i)) {
                return false;
            }
        } else if (this.levels != IntRange.ANY) {
            for (Integer integer : (Collection<Integer>) enchantments.values()) {
                if (this.levels.matches(integer)) {
                    return true;
                }
            }

            return false;
        }

        return true;
    }

    public JsonElement toJson() {
        if (this == ANY) {
            return JsonNull.INSTANCE;
        } else {
            JsonObject jsonobject = new JsonObject();

            // Instances other than ANY that lack an enchantment still emit an object holding only
            // levels.
            if (this.enchantment != null) {
                jsonobject.addProperty("enchantment", Registries.ENCHANTMENT.getKey(this.enchantment).toString());
            }

            jsonobject.add("levels", this.levels.toJson());
            return jsonobject;
        }
    }

    public static EnchantmentPredicate[] fromJsonArray(@Nullable JsonElement element) {
        // Null or JSON-null input yields the shared zero-length EMPTY array; otherwise each
        // element goes through fromJson, so a JSON-null element becomes ANY.
        if (element != null && !element.isJsonNull()) {
            JsonArray jsonarray = JsonUtils.getJsonArray(element, "enchantments");
            EnchantmentPredicate[] aenchantmentpredicate = new EnchantmentPredicate[jsonarray.size()];

            for (int i = 0; i < aenchantmentpredicate.length; ++i) {
                aenchantmentpredicate[i] = fromJson(jsonarray.get(i));
            }

            return aenchantmentpredicate;
        } else {
            return EMPTY;
        }
    }


    public static EnchantmentPredicate fromJson(@Nullable JsonElement element) {
        if (element != null && !element.isJsonNull()) {
            JsonObject jsonobject = JsonUtils.getJsonObject(element, "enchantment");
            Enchantment enchantment = null;

            if (jsonobject.has("enchantment")) {
                ResourceLocation resourcelocation = new ResourceLocation(JsonUtils.getString(jsonobject, "enchantment"));
                // An id missing from the enchantment registry fails parsing with a
                // JsonSyntaxException naming the id.
                enchantment = (Enchantment) ((java.util.Optional<?>) Registries.ENCHANTMENT.getOptional(resourcelocation)).orElseThrow(() -> new JsonSyntaxException("Unknown enchantment '" + resourcelocation + "'"));
            }

            // A missing levels key hands null to IntRange.fromJson.
            IntRange intrange = IntRange.fromJson(jsonobject.get("levels"));
            return new EnchantmentPredicate(enchantment, intrange);
        } else {
            return ANY;
        }
    }

    public EnchantmentPredicate(@Nullable Enchantment enchantment, IntRange levels) {
        this.enchantment = enchantment;
        this.levels = levels;
    }
}
