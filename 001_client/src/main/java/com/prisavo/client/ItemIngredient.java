/*
 * Wraps one ItemStack as a JSON data provider whose only entry is that stack and whose JSON names
 * its item.
 */
package com.prisavo.client;

import com.google.gson.JsonObject;

import java.util.Collection;
import java.util.Collections;

public final class ItemIngredient implements JsonDataProvider {
    private final ItemStack item;

    @Override
    public Collection<ItemStack> getEntries() {
        return Collections.singleton(this.item);
    }

    @Override
    public JsonObject toJson() {
        JsonObject json = new JsonObject();
        // Only the item's registry key is written, so count and other stack data are left out.
        json.addProperty("item", Registries.ITEM.getKey(this.item.getItem()).toString());
        return json;
    }

    public ItemIngredient(ItemStack item) {
        this.item = item;
    }
}
