package com.prisavo.client;

public final class TypedHolder implements Listenable {
    private final HandSlot holder;

    public TypedHolder(HandSlot pHolder) {
        this.holder = pHolder;
    }

    /**
     * Reads the enum that addListener writes, so the two must change together.
     */
    public TypedHolder(ExtendedByteBuf buf) {
        this.holder = buf.readEnum(HandSlot.class);
    }

    @Override
    public void addListener(ExtendedByteBuf buf) {
        buf.writeEnum(this.holder);
    }

    public void accept(EntityTypeVisitor visitor) {
        visitor.visit(this);
    }

    public HandSlot getHolder() {
        return this.holder;
    }

    /**
     * The handler must be an EntityTypeVisitor, otherwise the cast throws ClassCastException.
     */
    @Override
    public void removeListener(ScreenHost handler) {
        accept((EntityTypeVisitor) handler);
    }
}
