package com.prisavo.client;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.function.Predicate;

/**
 * Advancement trigger fired when a slot of a player's inventory changes. It matches the counts of
 * full, empty and occupied slots and the items held.
 */
public final class InventoryChangedTrigger extends TriggerRegistry {
    public static final ResourceLocation ID = new ResourceLocation("inventory_changed");

    @Override
    public ContainerPredicate parseTrigger(JsonObject json, ConditionList conditions, DeserializationContext context) {
        JsonObject slots = json.has("slots") ? JsonUtils.convertToJsonObject(json.get("slots"), "slots") : new JsonObject();
        IntRange occupied = IntRange.fromJson(slots.get("occupied"));
        IntRange full = IntRange.fromJson(slots.get("full"));
        IntRange empty = IntRange.fromJson(slots.get("empty"));
        ItemPredicate[] items;
        if (json.has("items")) {
            int i = 0;
            items = new ItemPredicate[JsonUtils.convertToJsonArray(json.get("items"), "items").size()];

            for (JsonElement element : JsonUtils.convertToJsonArray(json.get("items"), "items")) {
                items[i++] = ItemPredicate.fromJson(element);
            }
        } else {
            items = new ItemPredicate[0];
        }

        return new ContainerPredicate(conditions, occupied, full, empty, items);
    }

    @Override
    public ResourceLocation getId() {
        return ID;
    }

    public void trigger(ServerSidePlayer player, PlayerInventory inventory, ItemStack stack) {
        int full = 0;
        int empty = 0;
        int occupied = 0;

        for (int slot = 0; slot < inventory.getContainerSize(); ++slot) {
            ItemStack item = inventory.getItem(slot);
            if (item.isEmpty6()) {
                ++empty;
            } else {
                ++occupied;
                if (item.getCount() >= item.getMaxStackSize()) {
                    ++full;
                }
            }
        }

        int fullCount = full;
        int emptyCount = empty;
        int occupiedCount = occupied;
        this.triggerMatching(player, (Predicate<ContainerPredicate>) (predicate) -> predicate.matches(inventory, stack, fullCount, emptyCount, occupiedCount));
    }
}
