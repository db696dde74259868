package com.prisavo.client;

import java.util.Objects;
import java.util.UUID;
import java.util.function.Supplier;

import javax.annotation.Nullable;

/**
 * An amount added to an attribute by one of the three operations. Modifiers are equal when their
 * ids are, so a modifier rebuilt with the same id replaces or removes the old one.
 */
public class AttributeModifier {
    private final UUID id;
    private final Supplier<String> nameGetter;
    private final double amount;
    private final ModifierOperation operation;

    public AttributeModifier(String name, double amount, ModifierOperation operation) {
        this(UUID.randomUUID(), () -> name, amount, operation);
    }

    public AttributeModifier(UUID id, String name, double amount, ModifierOperation operation) {
        this(id, () -> name, amount, operation);
    }

    public AttributeModifier(UUID id, Supplier<String> nameGetter, double amount, ModifierOperation operation) {
        this.id = id;
        this.nameGetter = nameGetter;
        this.amount = amount;
        this.operation = operation;
    }

    public UUID getId() {
        return this.id;
    }

    public String getName() {
        return this.nameGetter.get();
    }

    public ModifierOperation getOperation() {
        return this.operation;
    }

    public double getAmount() {
        return this.amount;
    }

    public CompoundTag save() {
        CompoundTag tag = new CompoundTag();
        tag.putString("Name", this.getName());
        tag.putDouble("Amount", this.amount);
        tag.putInt("Operation", this.operation.getId());
        tag.putUUID("UUID", this.id);
        return tag;
    }

    /**
     * The modifier a tag holds, or null when its id or operation cannot be read.
     */
    @Nullable
    public static AttributeModifier load(CompoundTag tag) {
        try {
            UUID id = tag.getUUID("UUID");
            ModifierOperation operation = ModifierOperation.fromId(tag.getInt("Operation"));
            return new AttributeModifier(id, tag.getString("Name"), tag.getDouble("Amount"), operation);
        } catch (Exception exception) {
            return null;
        }
    }

    @Override
    public boolean equals(Object other) {
        return this == other || other instanceof AttributeModifier && Objects.equals(this.id, ((AttributeModifier)other).id);
    }

    @Override
    public int hashCode() {
        return this.id.hashCode();
    }

    @Override
    public String toString() {
        return "AttributeModifier{amount=" + this.amount + ", operation=" + this.operation + ", name='" + this.getName() + "', id=" + this.id + "}";
    }
}
