package com.prisavo.client;

/**
 * The view distance, in chunks, as one VarInt.
 */
public final class ViewDistancePacket implements Listenable {
    private final int viewDistance;

    public ViewDistancePacket(ExtendedByteBuf buf) {
        // Reads the one VarInt that addListener writes.
        this.viewDistance = buf.readVarInt();
    }

    @Override
    public void addListener(ExtendedByteBuf buf) {
        buf.writeVarInt(this.viewDistance);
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
