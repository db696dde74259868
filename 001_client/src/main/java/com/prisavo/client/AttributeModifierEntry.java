package com.prisavo.client;

import com.google.gson.JsonArray;
import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonSerializationContext;
import com.google.gson.JsonSyntaxException;

import java.util.Locale;
import java.util.UUID;

import javax.annotation.Nullable;

/**
 * One attribute modifier a loot function puts on an item: its name, the attribute, how it
 * applies, the amount drawn from the loot context, a fixed id or none (a fresh one each time), and
 * the slots one of which it is put on.
 */
public final class AttributeModifierEntry {
    public final String name;
    public final NamedValue attribute;
    public final ModifierOperation operation;
    public final Bound amount;
    @Nullable
    public final UUID uuid;
    public final EquipmentSlot[] slots;

    public AttributeModifierEntry(String name, NamedValue attribute, ModifierOperation operation, Bound amount, EquipmentSlot[] slots, @Nullable UUID uuid) {
        this.name = name;
        this.attribute = attribute;
        this.operation = operation;
        this.amount = amount;
        this.slots = slots;
        this.uuid = uuid;
    }

    // The code gives no key names: each key is named after the field it holds, and the operation
    // is written as its constant's name in lower case.
    public JsonObject serialize(JsonSerializationContext context) {
        JsonObject json = new JsonObject();
        json.addProperty("name", this.name);
        json.addProperty("attribute", Registries.ATTRIBUTE.getKey(this.attribute).toString());
        json.addProperty("operation", this.operation.name().toLowerCase(Locale.ROOT));
        json.add("amount", context.serialize(this.amount));
        if (this.uuid != null) {
            json.addProperty("uuid", this.uuid.toString());
        }

        JsonArray slotArray = new JsonArray();
        for (EquipmentSlot slot : this.slots) {
            slotArray.add(slot.getName());
        }
        json.add("slots", slotArray);
        return json;
    }

    public static AttributeModifierEntry deserialize(JsonObject json, JsonDeserializationContext context) {
        String name = JsonUtils.getAsString(json, "name");
        ResourceLocation attributeId = new ResourceLocation(JsonUtils.getAsString(json, "attribute"));
        NamedValue attribute = (NamedValue) ((java.util.Optional<?>) Registries.ATTRIBUTE.getOptional(attributeId)).orElseThrow(() -> new JsonSyntaxException("Unknown attribute: " + attributeId));
        ModifierOperation operation = parseOperation(JsonUtils.getAsString(json, "operation"));
        Bound amount = JsonUtils.getAsObject(json, "amount", context, Bound.class);

        UUID uuid = null;
        if (json.has("uuid")) {
            String id = JsonUtils.getAsString(json, "uuid");
            try {
                uuid = UUID.fromString(id);
            } catch (IllegalArgumentException e) {
                throw new JsonSyntaxException("Invalid attribute modifier uuid: " + id);
            }
        }

        JsonArray slotArray = JsonUtils.getAsJsonArray(json, "slots");
        if (slotArray.size() == 0) {
            throw new JsonSyntaxException("Invalid attribute modifier slots: no slot given");
        }
        EquipmentSlot[] slots = new EquipmentSlot[slotArray.size()];
        int i = 0;
        for (JsonElement element : slotArray) {
            slots[i++] = EquipmentSlot.fromName(JsonUtils.convertToString(element, "slot"));
        }

        return new AttributeModifierEntry(name, attribute, operation, amount, slots, uuid);
    }

    private static ModifierOperation parseOperation(String name) {
        for (ModifierOperation operation : ModifierOperation.values()) {
            if (operation.name().toLowerCase(Locale.ROOT).equals(name)) {
                return operation;
            }
        }
        throw new JsonSyntaxException("Unknown attribute modifier operation: " + name);
    }
}
