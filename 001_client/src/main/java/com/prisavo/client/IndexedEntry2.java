package com.prisavo.client;

/**
 * An event of one entity: the entity's id and the event's index.
 */
public final class IndexedEntry2 implements Listenable {
    private final int entityId;
    private final int index;

    public IndexedEntry2(Entity entity, int index) {
        this.entityId = entity.getId();
        this.index = index;
    }

    public IndexedEntry2(ExtendedByteBuf buf) {
        // Reads in the order addListener writes.
        this.entityId = buf.readVarInt();
        this.index = buf.readUnsignedByte();
    }

    @Override
    public void addListener(ExtendedByteBuf buf) {
        buf.writeVarInt(this.entityId);
        buf.writeByte(this.index);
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
