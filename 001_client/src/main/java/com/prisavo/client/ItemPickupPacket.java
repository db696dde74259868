package com.prisavo.client;

/**
 * Tells the players tracking an entity that it picked something up: the id of the item (or
 * arrow) entity taken, the id of the entity that took it, and how many items it took.
 */
public final class ItemPickupPacket implements Listenable {
    private final int itemId;
    private final int collectorId;
    private final int amount;

    public ItemPickupPacket(int itemId, int collectorId, int amount) {
        this.itemId = itemId;
        this.collectorId = collectorId;
        this.amount = amount;
    }

    public ItemPickupPacket(ExtendedByteBuf buf) {
        this.itemId = buf.readVarInt();
        this.collectorId = buf.readVarInt();
        this.amount = buf.readVarInt();
    }

    @Override
    public void addListener(ExtendedByteBuf buf) {
        // Written in the order the buffer constructor reads.
        buf.writeVarInt(this.itemId);
        buf.writeVarInt(this.collectorId);
        buf.writeVarInt(this.amount);
    }

    @Override
    public void removeListener(ScreenHost listener) {
        this.accept((EntityTypeVisitor) listener);
    }

    public void accept(EntityTypeVisitor visitor) {
        visitor.visit(this);
    }

    public int getItemId() {
        return this.itemId;
    }

    public int getCollectorId() {
        return this.collectorId;
    }

    public int getAmount() {
        return this.amount;
    }
}
