package com.prisavo.client;

import com.mojang.datafixers.util.Pair;

import java.util.List;

/**
 * The equipment of an entity: the entity's id and each slot with its stack.
 */
public final class PairListPacket implements Listenable {
    private final int entityId;
    private final List<Pair<EquipmentSlot, ItemStack>> slots;

    public PairListPacket(int entityId, List<Pair<EquipmentSlot, ItemStack>> slots) {
        this.entityId = entityId;
        this.slots = slots;
    }

    public PairListPacket(ExtendedByteBuf buf) {
        // Reads in the order addListener writes.
        this.entityId = buf.readVarInt();
        this.slots = buf.readList(b -> Pair.of(b.readEnum(EquipmentSlot.class), b.readItemStack()));
    }

    @Override
    public void addListener(ExtendedByteBuf buf) {
        buf.writeVarInt(this.entityId);
        buf.writeCollection(this.slots, (b, pair) -> {
            b.writeEnum(pair.getFirst());
            b.writeItemStack(pair.getSecond());
        });
    }

    @Override
    public void removeListener(ScreenHost handler) {
        // The cast throws ClassCastException unless handler is an EntityTypeVisitor.
        this.handle((EntityTypeVisitor)handler);
    }

    public void handle(EntityTypeVisitor visitor) {
        visitor.visit(this);
    }
}
