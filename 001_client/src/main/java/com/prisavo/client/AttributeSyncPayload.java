/*
 * Converts a sync id and a list of attribute snapshots between objects and an ExtendedByteBuf. One
 * constructor copies each AttributeInstance's attribute, base value and modifiers into a
 * WeightedSpawnData entry. addListener writes those entries to the buffer, and the buffer
 * constructor reads them back in the same field order. removeListener passes the payload on to a
 * handler through dispatchTo.
 */
package com.prisavo.client;

import com.google.common.collect.Lists;

import java.util.Collection;
import java.util.List;
import java.util.function.BiConsumer;
import java.util.function.Function;

public final class AttributeSyncPayload implements Listenable {
    private final List modifiers;
    private final int syncId;

    @Override
    public void addListener(ExtendedByteBuf buf) {
        // The buffer constructor reads fields in exactly this order: the id, then for each entry
        // the registry key, a double and the modifiers (UUID, double, operation byte). If the two
        // orders differ, every read after the first mismatch is misaligned.
        buf.writeVarInt(this.syncId);
        buf.writeCollection(this.modifiers, (BiConsumer<ExtendedByteBuf, WeightedSpawnData>) (buffer, attribute) -> {
            buffer.writeResourceLocation(Registries.ATTRIBUTE.getKey(attribute.getSource()));
            buffer.writeDouble(attribute.getChance());
            buffer.writeCollection(attribute.getEntries(), (BiConsumer<ExtendedByteBuf, AttributeModifier>) (b, mod) -> {
                b.writeUuid(mod.getId());
                b.writeDouble(mod.getAmount());
                b.writeByte(mod.getOperation().getId());
            });
        });
    }

    public List getModifiers() {
        return this.modifiers;
    }

    public AttributeSyncPayload(int syncId, Collection attributes) {
        this.syncId = syncId;
        this.modifiers = Lists.newArrayList();

        for(Object element : attributes) {
            AttributeInstance attributeinstance = (AttributeInstance) element;
            // Each element must be an AttributeInstance, or the cast throws ClassCastException.
            // The base value fills the double slot that addListener later writes through
            // getChance.
            this.modifiers.add(new WeightedSpawnData(attributeinstance.getAttribute(), attributeinstance.getBaseValue(), attributeinstance.getAllModifiers()));
        }

    }

    public AttributeSyncPayload(ExtendedByteBuf data) {
        this.syncId = data.readVarInt();
        this.modifiers = data.readList((Function<ExtendedByteBuf, WeightedSpawnData>) (buf) -> {
            ResourceLocation resourcelocation = buf.readResourceLocation();
            NamedValue attribute = (NamedValue) Registries.ATTRIBUTE.get(resourcelocation);
            double value = buf.readDouble();
            List<AttributeModifier> list = buf.readList((Function<ExtendedByteBuf, AttributeModifier>) (b) -> {
                // Modifier names are not written to the buffer, so every decoded modifier gets
                // this same placeholder name.
                return new AttributeModifier(b.readUuid(), "Unknown synced attribute modifier", b.readDouble(), ModifierOperation.fromId(b.readByte()));
            });
            return new WeightedSpawnData(attribute, value, list);
        });
    }

    @Override
    public void removeListener(ScreenHost clientPlayPacketListener) {
        // The listener must also be an EntityTypeVisitor, or the cast throws ClassCastException.
        this.dispatchTo((EntityTypeVisitor) clientPlayPacketListener);
    }

    public void dispatchTo(EntityTypeVisitor handler) {
        handler.visit(this);
    }

    public int getSyncId() {
        return this.syncId;
    }
}
