package com.prisavo.client;

import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;

import java.util.EnumMap;
import java.util.Map;

import javax.annotation.Nullable;

/**
 * Tests what a living entity wears and holds: one item predicate per equipment slot, read and
 * written under the slot's name.
 */
public final class EquipmentPredicate {
    public static final EquipmentPredicate ANY = new EquipmentPredicate(ItemPredicate.ANY, ItemPredicate.ANY, ItemPredicate.ANY, ItemPredicate.ANY, ItemPredicate.ANY, ItemPredicate.ANY);
    private final Map<EquipmentSlot, ItemPredicate> slots = new EnumMap<>(EquipmentSlot.class);

    /**
     * The predicates come in the order the slots are declared in EquipmentSlot.
     */
    public EquipmentPredicate(ItemPredicate mainHand, ItemPredicate offHand, ItemPredicate feet, ItemPredicate legs, ItemPredicate chest, ItemPredicate head) {
        this.slots.put(EquipmentSlot.MAINHAND, mainHand);
        this.slots.put(EquipmentSlot.OFFHAND, offHand);
        this.slots.put(EquipmentSlot.FEET, feet);
        this.slots.put(EquipmentSlot.LEGS, legs);
        this.slots.put(EquipmentSlot.CHEST, chest);
        this.slots.put(EquipmentSlot.HEAD, head);
    }

    /**
     * Anything passes ANY; otherwise only a living entity whose every slot passes its predicate.
     */
    public boolean matches(@Nullable Entity entity) {
        if (this == ANY) {
            return true;
        }
        if (!(entity instanceof LivingEntity)) {
            return false;
        }
        LivingEntity living = (LivingEntity) entity;
        for (Map.Entry<EquipmentSlot, ItemPredicate> entry : this.slots.entrySet()) {
            if (!entry.getValue().matches(living.getItemBySlot(entry.getKey()))) {
                return false;
            }
        }
        return true;
    }

    public static EquipmentPredicate fromJson(@Nullable JsonElement element) {
        if (element == null || element.isJsonNull()) {
            return ANY;
        }
        JsonObject json = JsonUtils.convertToJsonObject(element, "equipment");
        return new EquipmentPredicate(
                ItemPredicate.fromJson(json.get(EquipmentSlot.MAINHAND.getName())),
                ItemPredicate.fromJson(json.get(EquipmentSlot.OFFHAND.getName())),
                ItemPredicate.fromJson(json.get(EquipmentSlot.FEET.getName())),
                ItemPredicate.fromJson(json.get(EquipmentSlot.LEGS.getName())),
                ItemPredicate.fromJson(json.get(EquipmentSlot.CHEST.getName())),
                ItemPredicate.fromJson(json.get(EquipmentSlot.HEAD.getName())));
    }

    public JsonElement toJson() {
        if (this == ANY) {
            return JsonNull.INSTANCE;
        }
        JsonObject json = new JsonObject();
        for (Map.Entry<EquipmentSlot, ItemPredicate> entry : this.slots.entrySet()) {
            json.add(entry.getKey().getName(), entry.getValue().toJson());
        }
        return json;
    }
}
