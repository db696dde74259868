/*
 * Carries one HandSlot and writes it to or reads it from a byte buffer as an enum; the buffer
 * constructor reads back exactly what addListener writes.
 */
package com.prisavo.client;

public final class TypedHolder implements Listenable {
    private final HandSlot hand;

    public TypedHolder(HandSlot pHolder) {
        this.hand = pHolder;
    }

    public TypedHolder(ExtendedByteBuf buf) {
        this.hand = buf.readEnum(HandSlot.class);
    }

    @Override
    public void addListener(ExtendedByteBuf buf) {
        buf.writeEnum(this.hand);
    }

    public void accept(EntityTypeVisitor visitor) {
        visitor.visit(this);
    }

    public HandSlot getHolder() {
        return this.hand;
    }

    @Override
    public void removeListener(ScreenHost handler) {
        // The handler must be an EntityTypeVisitor, or the cast throws.
        accept((EntityTypeVisitor) handler);
    }
}
