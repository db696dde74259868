package com.prisavo.client;

import com.google.common.collect.Sets;

import java.util.Set;
import java.util.UUID;

import javax.annotation.Nullable;

/**
 * Builds one attribute modifier entry of a MultiSourceFunction (MultiSourceFunction.createModifier):
 * name, attribute, operation and amount are given up front; the slots the modifier may go to are
 * added one by one, and an optional fixed UUID may be set.
 */
public final class CriterionBuilder {
    private final String name;
    private final NamedValue attribute;
    private final ModifierOperation operation;
    private final Bound amount;
    private final Set<EquipmentSlot> slots = Sets.newLinkedHashSet();
    @Nullable
    private UUID uuid;

    public CriterionBuilder(String name, NamedValue attribute, ModifierOperation operation, Bound amount) {
        this.name = name;
        this.attribute = attribute;
        this.operation = operation;
        this.amount = amount;
    }

    public CriterionBuilder forSlot(EquipmentSlot slot) {
        this.slots.add(slot);
        return this;
    }

    public CriterionBuilder withUuid(UUID uuid) {
        this.uuid = uuid;
        return this;
    }

    /**
     * The entry with the slots added so far (a deserialized entry always has at least one).
     */
    public AttributeModifierEntry build() {
        return new AttributeModifierEntry(this.name, this.attribute, this.operation, this.amount, this.slots.toArray(new EquipmentSlot[0]), this.uuid);
    }
}
