package com.prisavo.client;

/**
 * Tells the client to open the written book the player holds in the given hand.
 */
public final class OpenBookPacket implements Listenable {
    private final HandSlot hand;

    public OpenBookPacket(HandSlot hand) {
        this.hand = hand;
    }

    public OpenBookPacket(ExtendedByteBuf buf) {
        // Must read exactly what addListener writes.
        this.hand = buf.readEnum(HandSlot.class);
    }

    public HandSlot getHand() {
        return this.hand;
    }

    @Override
    public void addListener(ExtendedByteBuf buf) {
        buf.writeEnum(this.hand);
    }

    @Override
    public void removeListener(ScreenHost handler) {
        this.visit((EntityTypeVisitor) handler);
    }

    public void visit(EntityTypeVisitor visitor) {
        visitor.visit(this);
    }
}
